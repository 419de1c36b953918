package unnamed;

// a link of an ItemList: Item and Cell
public interface Node {
    public Node getNext();

    public Node getPrevious();

    public void setNext(Node next);

    public void setPrevious(Node previous);
}
