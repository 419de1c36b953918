/*
 * Has no state: the constructor takes two strings and keeps neither.
 */
package unnamed;

public final class LabelPair {  

    public LabelPair(String item1, String item2) { 
    } 
}
