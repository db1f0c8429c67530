// Stand-in for ProperRatingBar (io.techery.properratingbar, JitPack only), not served by Maven Central: only the members this app calls.
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
