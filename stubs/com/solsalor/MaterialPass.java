/*
 * Stand-in for the GL renderer's material passes (ListenerTable.listeners, types 1 to 7, switched by
 * ModelCacheNode.setSlot with the texture's material type and its argument). No file of the project
 * tells what any material type does on the GPU, so every type is drawn as the plain texture pass:
 * a pass does none of the texture bind steps itself (currentState 0: the texture binds, and the
 * colour and alpha combine modes are set, as without a material), and it keeps the argument
 * setValue gives it while it is the current pass.
 */
package com.solsalor;

abstract class MaterialPass implements StateMachine {
    /** The material argument of the current texture (TextureProviderImpl: the texture's opacity byte). */
    int value;
    /** Whether this pass is the current one (from clear to reset). */
    boolean active;

    @Override
    public void clear() {
        active = true;
    }

    @Override
    public void reset() {
        active = false;
    }

    @Override
    public void setValue(int state) {
        value = state;
    }

    @Override
    public int currentState() {
        return 0;
    }
}
