package ad.core;

/** Told of an ad request's outcome (app.ad.request.AdSessionCallback). */
public interface AdSessionListener {
}
