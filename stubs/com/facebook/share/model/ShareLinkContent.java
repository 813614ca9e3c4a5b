// Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.share.model.ShareLinkContent): a
// link to share, with title and description.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK class, this stub has no getters, so its fields are read only by toString.
 */
public class ShareLinkContent {

    private final String title;
    private final String description;
    private final Uri url;

    ShareLinkContent(Builder builder) {
        title = builder.title;
        description = builder.description;
        url = builder.url;
    }

    @Override
    public String toString() {
        return title + ": " + description + " " + url;
    }

    public static class Builder {

        private String title;
        private String description;
        private Uri url;

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
