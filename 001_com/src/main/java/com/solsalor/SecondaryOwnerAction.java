/*
 * On a change, runs the owner widget's secondaryScriptArgs as a client script event sourced from
 * that widget; if those arguments are null, nothing runs.
 */
package com.solsalor;

final class SecondaryOwnerAction implements ChangeListener {
    final Widget2 owner;

    SecondaryOwnerAction(Widget2 widget) {
        this.owner = widget;
    }

    @Override
    public void onChanged() {
        if (this.owner.getScriptHandlers().secondaryScriptArgs != null) {
            ClientScriptEvent event = new ClientScriptEvent();
            event.source = this.owner;
            event.arguments = this.owner.getScriptHandlers().secondaryScriptArgs;
            ScriptRuntime.runner.run(event);
        }

    }
}
