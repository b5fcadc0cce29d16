// Stand-in for Play Integrity (com.google.android.play.core.integrity.StandardIntegrityManager and
// its nested request/provider/token types); see IntegrityManagerFactory.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

public class StandardIntegrityManager {
    StandardIntegrityManager() { }

    /**
     * Completes at once with no Play call; the SDK prepares the provider asynchronously.
     */
    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        Exception e = IntegrityManagerFactory.failure;
        return new Task<>(e == null ? new StandardIntegrityTokenProvider(request.cloudProjectNumber) : null, e);
    }

    public static class PrepareIntegrityTokenRequest {
        final long cloudProjectNumber;

        PrepareIntegrityTokenRequest(long n) { cloudProjectNumber = n; }

        public static Builder builder() { return new Builder(); }

        public static class Builder {
            private long cloudProjectNumber;

            public Builder setCloudProjectNumber(long n) {
                cloudProjectNumber = n;
                return this;
            }

            public PrepareIntegrityTokenRequest build() { return new PrepareIntegrityTokenRequest(cloudProjectNumber); }
        }
    }

    public static class StandardIntegrityTokenRequest {
        final String requestHash;

        StandardIntegrityTokenRequest(String h) { requestHash = h; }

        public static Builder builder() { return new Builder(); }

        public static class Builder {
            private String requestHash;

            public Builder setRequestHash(String h) {
                requestHash = h;
                return this;
            }

            public StandardIntegrityTokenRequest build() { return new StandardIntegrityTokenRequest(requestHash); }
        }
    }

    public static class StandardIntegrityTokenProvider {
        private final long cloudProjectNumber;

        StandardIntegrityTokenProvider(long n) { cloudProjectNumber = n; }

        /**
         * The token is plain text of project number and hash, not the SDK's encrypted verdict; a
         * null hash appears as "null".
         */
        public Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request) {
            Exception e = IntegrityManagerFactory.failure;
            return new Task<>(e == null ? new StandardIntegrityToken(
                    "stand-in-integrity:" + cloudProjectNumber + ":" + request.requestHash) : null, e);
        }
    }

    public static class StandardIntegrityToken {
        private final String token;

        StandardIntegrityToken(String t) { token = t; }

        public String token() { return token; }
    }
}
