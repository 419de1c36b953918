/*
 * Chains UiItem objects through their own previous and next links, appending at the tail so a walk
 * from getHead follows insertion order.
 */
package unnamed;

public final class ItemList {
   private UiItem head;
   private UiItem tail;
   private int count;

   public final UiItem getHead() {
      return this.head;
   }

   public final void add(UiItem item) {
      // A null item is skipped and leaves count unchanged.
      if(item != null) {
         if(this.head == null) {
            this.tail = item;
            this.head = item;
            item.setPrevious((UiItem)null);
            this.count = 1;
         } else {
            item.setPrevious(this.tail);
            this.tail.setNext(item);
            this.tail = item;
            ++this.count;
         }

         item.setNext((UiItem)null);
      }
   }

   public final void clear() {
      for(UiItem item = this.head; item != null; item = item.getNext()) {
         // Next links are kept so this loop can keep walking.
         item.setPrevious((UiItem)null);
      }

      this.head = null;
      this.tail = null;
      this.count = 0;
   }
}
