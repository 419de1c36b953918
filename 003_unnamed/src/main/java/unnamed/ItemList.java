package unnamed;

import java.util.Vector;

/**
 * Danh sach cac item (MenuNode hoac String) kem kieu cua tung item
 */
public class ItemList
{
    private Vector items;
    private StringBuffer kinds;

    /**
     * Method cua lop ItemList, them mot item vao cuoi danh sach
     * @param kind Kieu cua item: 2 la MenuNode, cac kieu khac la String
     * @param obj Obj item can them
     */
    public final void addItem(int kind, Object obj)
    {
        final int index = size();

        if (obj == null) throw new NullPointerException();

        if (items == null)
        {
            items = new Vector();
            kinds = new StringBuffer();
        }

        if (kind == 2) {
            if (!(obj instanceof MenuNode)) {
                throw new RuntimeException("Element obj expected)");
            }

            ((MenuNode)obj).setParent(this);
        } else {
            if (!(obj instanceof String)) {
                throw new RuntimeException("String expected");
            }
        }

        items  .insertElementAt(obj, index);
        kinds.insert(index, (char)kind);
    }

    /**
     * Method cua lop ItemList, tao doi tuong MenuNode voi nhan cho truoc
     * @param text Nhan cua node
     * @return Tra ve doi tuong MenuNode vua khoi tao
     */
    public MenuNode createItem(String text)
    {
        MenuNode node = new MenuNode();
        node.label = text;
        return node;
    }

    /**
     * Method cua lop ItemList, lay ve item tho tai vi tri cho truoc
     * @param index gia tri chi so cua item
     * @return Tra ve item tai vi tri index
     */
    private Object getRaw(int index)
    {
        return items.elementAt(index);
    }

    /**
     * Method cua lop ItemList, lay ve so luong cac item
     * @return Tra ve so luong cac item trong danh sach
     */
    public final int size()
    {
        if (this.items == null)
        {
            return 0;
        }
        
        return this.items.size();
    }

    /**
     * Method cua lop ItemList, lay ve item kieu MenuNode
     * @param index
     * @return Tra ve MenuNode, hoac null neu item khong phai MenuNode
     */
    public final MenuNode getItem(int index)
    {
        Object elem;
        if ((elem = getRaw(index)) instanceof MenuNode)
        {
            return (MenuNode) elem;
        }

        return null;
    }

    /**
     * Method cua lop ItemList, tim kiem item theo nhan
     * @param label Nhan can tim
     * @return Tra ve item tim thay, hoac null neu khong co
     */
    public final MenuNode findItem(final String label)
    {
        final String s = label;
        final int size = size();
        int i = 0;
        int found = -1;
        
        while (i < size)
        {
            MenuNode mi;
            if ((mi = this.getItem(i)) != null && s.equals(mi.getLabel()))
            {
                found = i;
                break;
            }
            ++i;
        }
        
        if (found == -1)
        {
            return null;
        }

        return this.getItem(found);
    }

    /**
     * Method cua lop ItemList, noi cac item dang chuoi co kieu 4, 5 hoac 7
     * @return Tra ve chuoi da noi
     */
    public final String getText()
    {
        final StringBuffer text = new StringBuffer("");
        for (int i = 0; i < size(); ++i)
        {
            final int n = i;
            boolean b = false;
            final char kind = kinds.charAt(n);
            if (kind == '\u0004' || kind == '\u0007' || kind == '\u0005')
            {
                b = true;
            }

            if (b)
            {
                text.append((String) this.getRaw(i));
            }
        }

        return text.toString();
    }
}
