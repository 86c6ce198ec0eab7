/*
 * Stand-in for outside code that no package registry serves: the ActorSpotAnim interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface ActorSpotAnim
{
    int getId();
    void setId(int id);
    int getHeight();
    void setHeight(int height);
    int getFrame();
    void setFrame(int frame);
    int getCycle();
    void setCycle(int cycle);
}
