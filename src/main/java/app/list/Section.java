/*
 * Groups a title with the ContentItem list that one section row shows. The list starts empty
 * rather than null.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

public class Section {
    public List<ContentItem> items;
    public String title;

    public Section() {
        items = new ArrayList<>();
    }
}
