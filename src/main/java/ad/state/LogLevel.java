/*
 * Log levels numbered from 0 for error through 4 for verbose.
 */
package ad.state;

public enum LogLevel {
    AD_ERROR(0),
    AD_WARNING(1),
    AD_INFO(2),
    AD_DEBUG(3),
    AD_VERBOSE(4);

    LogLevel(int level) {
        this.level = level;
    }

    public int level;
}
