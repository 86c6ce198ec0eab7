/*
 * On a change, runs the owner widget's ownerScriptArgs as a client script event sourced from that
 * widget; if those arguments are null, nothing runs.
 */
package com.solsalor;

final class OwnerAction implements ChangeListener {
    final Widget2 owner;

    OwnerAction(Widget2 widget) {
        this.owner = widget;
    }

    @Override
    public void onChanged() {
        if (this.owner.getScriptHandlers().ownerScriptArgs != null) {
            ClientScriptEvent event = new ClientScriptEvent();
            event.source = this.owner;
            event.arguments = this.owner.getScriptHandlers().ownerScriptArgs;
            ScriptRuntime.runner.run(event);
        }

    }
}
