// Stand-in for the RongCloud call SDK (io.rong.calllib), written from this app's calls: the call's
// media types, disconnect reasons and error codes.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(1),
        VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL(1),
        REJECT(2),
        HANGUP(3);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallErrorCode {
        /** No call engine is available (always so here). */
        ENGINE_NOT_FOUND(1);

        private final int value;

        CallErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
