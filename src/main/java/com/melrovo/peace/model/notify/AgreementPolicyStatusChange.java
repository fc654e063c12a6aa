package com.melrovo.peace.model.notify;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the user agrees to (true) or declines (false) the privacy
 * policy. Kotlin-style: callers post it through Companion.notifyChange.
 */
public class AgreementPolicyStatusChange {

    public static final Companion Companion = new Companion();

    private final boolean agree;

    public AgreementPolicyStatusChange(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }

    public static final class Companion {

        private Companion() {
        }

        public void notifyChange(boolean agree) {
            EventBus.getDefault().post(new AgreementPolicyStatusChange(agree));
        }
    }
}
