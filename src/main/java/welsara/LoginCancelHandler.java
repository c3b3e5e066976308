package welsara;

import net.md_5.bungee.api.event.LoginEvent;

final class LoginCancelHandler {
    private LoginCancelHandler() {
    }

    public final void cancelLogin(Object obj, CharSequence cancelReason) {
        if (obj instanceof LoginEvent) {
            ((LoginEvent) obj).setCancelReason(cancelReason.toString());
        }
    }

    public LoginCancelHandler(CommandArgs args) {
        this();
    }
}
