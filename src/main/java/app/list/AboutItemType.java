package app.list;

/**
 * Ordinals are used directly by AboutAdapter and AboutItemClickListener, so constant order
 * matters.
 */
public enum AboutItemType {
    TYPE_RULE,
    TYPE_SHARE,
    TYPE_RATE,
    TYPE_FEEDBACK,
    TYPE_PRIVACY,
    TYPE_ABOUT
}
