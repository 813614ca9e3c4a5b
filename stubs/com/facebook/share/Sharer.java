// Stand-in for the Facebook SDK's Sharer (com.facebook.share.Sharer): its share result.
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
