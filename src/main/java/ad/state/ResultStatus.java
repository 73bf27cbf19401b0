/*
 * Result states success, failed and request, each carrying its lowercase text value.
 */
package ad.state;

public enum ResultStatus {

    AD_SUCCESS("success"),

    AD_FAILED("failed"),

    AD_REQUEST("request");

    ResultStatus(String value) {
        this.value = value;
    }

    public String value;

}
