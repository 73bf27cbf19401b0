/*
 * Holds one grid entry: a kind that selects the view type (1 thumbnail, 2 gif), a title and a file
 * path.
 */
package app.list;

public class ContentItem {
    public int kind;
    public String title;
    public String path;

    public ContentItem(int kind, String title, String path) {
        this.kind = kind;
        this.title = title;
        this.path = path;
    }
}
