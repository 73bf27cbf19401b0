/*
 * Empty class with no fields or methods.
 */
package ad.core;

public class AdPlaceholder {
}
