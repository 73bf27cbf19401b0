/*
 * Row kinds of the about list, in their display order.
 */
package app.list;

public enum AboutItemType {
    TYPE_RULE,
    TYPE_SHARE,
    TYPE_RATE,
    TYPE_FEEDBACK,
    TYPE_PRIVACY,
    TYPE_ABOUT
}
