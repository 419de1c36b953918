package unnamed;

/**
 * Danh sach lien ket hai chieu cac Widget
 */
public final class NodeList
{
    private Widget head;
    private Widget tail;
    private int count;

    /**
     * Nhay den phan tu dau tien cua Item
     *
     * @return Tra ve gia tri phan tu dau tien cua Item
     */
    public final Widget getHead()
    {
        return this.head;
    }

    /**
     * Method cua lop NodeList, gan phan tu vao cuoi cua List
     * @param item Item can them vao list
     */
    public final void append(final Widget item)
    {
        if (item == null) return;
        if (head == null)   //Danh sach dang rong
        {
            tail = item;
            head = item;
            item.setPrevious(null);
            count = 1;
        }
        else
        {
            item.setPrevious(tail);
            tail.setNext(item);
            tail = item;
            ++count;
        }
        item.setNext((Widget)null);
    }

    /**
     * Method cua lop NodeList, thuc hien viec tim kiem item trong list va xoa chung di
     * @param item Item dang the hien ton tai trong list can xoa
     */
    public final void remove(final Widget item)
    {
        for (Widget e = this.head; e != null; e = e.getNext())
        {
            if (e == item)  //Kiem tra xem e co trung voi parameter item hay khong
            {
                if (e == head)  //Neu e = item dang tro toi node tro dau list
                {
                    head = e.getNext();
                }
                if (e == tail)  //Tuong tu qua node tro cuoi list
                {
                    tail = e.getPrevious();
                }
                if (e.getPrevious() != null)  //Neu co phan tu dung truoc
                {
                    e.getPrevious().setNext(e.getNext());
                }
                if (e.getNext() != null)  //Neu co phan tu dung sau
                {
                    e.getNext().setPrevious(e.getPrevious());
                    e.setNext((Widget)null);
                }
                e.setPrevious((Widget)null);
                --count;
                return;
            }
        }
    }

    /**
     * Phuong thuc cua lop NodeList, thuc hien viec xoa tat ca cac Item trong list
     */
    public final void clear()
    {
        for (Widget e = this.head; e != null; e = e.getNext())
        {
            e.setPrevious((Widget)null);
        }
        head = null;
        tail = null;
        count = 0;
    }
}
