// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links, not served for
// support 28). The builder records the link it is asked to shorten. No link service is reachable, so
// the short link it answers with is that link itself, unshortened; the platform parameters are
// accepted and not used.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * The prefix is ignored here; the real builder builds the dynamic link on it.
         */
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            return this;
        }

        /**
         * The task has already succeeded with no network call; the real one completes later and
         * can fail.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri shortLink = link;
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }
    }

    public static final class AndroidParameters {

        private AndroidParameters() {
        }

        public static final class Builder {

            public Builder(String packageName) {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {

        private IosParameters() {
        }

        public static final class Builder {

            public Builder(String bundleId) {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }

    public static final class NavigationInfoParameters {

        private NavigationInfoParameters() {
        }

        public static final class Builder {

            public Builder setForcedRedirectEnabled(boolean forcedRedirectEnabled) {
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters();
            }
        }
    }
}
