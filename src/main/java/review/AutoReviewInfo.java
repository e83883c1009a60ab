/*
 * Holds the review service's confirmation PendingIntent and no-op flag as a ReviewInfo. It has
 * value equality against any ReviewInfo through the a() and b() accessors.
 */
package review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class AutoReviewInfo extends ReviewInfo {

  public final PendingIntent pendingIntent;
  public final boolean noOp;

  public AutoReviewInfo(PendingIntent pendingIntent, boolean noOp) {
    // A null intent is rejected at construction, so equals, hashCode and toString can use it
    // without checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
    this.noOp = noOp;
  }

  @Override
  public final PendingIntent a() {
    return this.pendingIntent;
  }

  @Override
  public final boolean b() {
    return this.noOp;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReviewInfo) {
      ReviewInfo that = (ReviewInfo) o;
      // Compares through the accessors rather than fields, so another ReviewInfo implementation
      // with the same intent and flag counts as equal.
      return this.pendingIntent.equals(that.a()) && this.noOp == that.b();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the intent's hash with 1000003, then XORs in the Boolean hash of noOp: 1231 for true,
    // 1237 for false.
    return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003)
        ^ (true != this.noOp ? 1237 : 1231);
  }

  @Override
  public final String toString() {
    String str = this.pendingIntent.toString();
    return new StringBuilder(str.length() + 40)
        .append("ReviewInfo{pendingIntent=")
        .append(str)
        .append(", isNoOp=")
        .append(this.noOp)
        .append("}")
        .toString();
  }
}
