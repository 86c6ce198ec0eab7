package com.solsalor;

import java.text.NumberFormat;
import java.util.Iterator;

/*
 * A static member that stood in {@link ChatCommandHandler}: nothing calls it,
 * and what it uses is declared in no file (XpTable.getXpLevel, the widget's value by index), so this
 * file stays out of the build until it is. (nextPacket is in ChatCommandHandler.)
 * XpTable.getXpLevel(iface, n) is the widget's value script n: 002 CommandProcessor's copy of k.K
 * (out of the build) calls it ScriptValues.getValue(widget, n), also in no file, and the one
 * (Widget2, int) evaluator of Widget2.scriptOps in any file is ResonantFilterStatics.evaluateScript,
 * itself out of the build until its own names are found; once it is in, k.K's calls point at it.
 */
final class ChatCommandHandlerStatics {

    static String expandXpTags(Widget2 iface, String text, int ignored) {

        try {
            if (text.indexOf(LocDefinition.percentText) != -1) {
                String level;
                String address;
                int i;
                for (; -1 != (i = text.indexOf(GroundObjectImpl.formatArg)); ) {
                    boolean combat = text.contains(" XP: ");
                    int xp = XpTable.getXpLevel(iface, 0);
                    level = combat ? NumberFormat.getInstance().format(xp) : Integer.toString(xp);
                    // Each pass consumes two characters per tag and re-searches from the start.
                    // Substituted text that contains the tag again would be expanded again.
                    text = text.substring(0, i) + level + text.substring(i + 2);
                    // The line is appended once per XP tag found while "Next level at: " is
                    // present. A non-positive difference is shown as a plain 0.
                    if (text.contains("Next level at: ")) {
                        int d = XpTable.getXpLevel(iface, 1) - XpTable.getXpLevel(iface, 0);
                        text = text + "<br>Remaining XP: " + (d > 0 ? NumberFormat.getInstance().format(d) : 0);
                    }
                }
                for (; -1 != (i = text.indexOf(SceneUtil.pattern)); text = text.substring(0, i) + level + text.substring(i + 2)) {
                    boolean combat = text.contains(" XP: ");
                    int xp = XpTable.getXpLevel(iface, 1);
                    level = combat ? NumberFormat.getInstance().format(xp) : Integer.toString(xp);
                }
                for (; 0 != ~(i = text.indexOf(CollisionMap.label)); text = text.substring(0, i) + SceneWallSpawner.formatValue(XpTable.getXpLevel(iface, 2), (byte) -78) + text.substring(i + 2)) {
                }
                for (; ~(i = text.indexOf(PlayerAppearance.labelPattern)) != 0; text = text.substring(0, i) + SceneWallSpawner.formatValue(XpTable.getXpLevel(iface, 3), (byte) -78) + text.substring(i + 2)) {
                }
                for (; 0 != ~(i = text.indexOf(ModelDecoder.label)); text = text.substring(0, i) + SceneWallSpawner.formatValue(XpTable.getXpLevel(iface, 4), (byte) -78) + text.substring(i + 2)) {
                }
                // This tag is four characters long, unlike the two-character tags above.
                for (; ~(i = text.indexOf(WallObjectImpl.timeFormat)) != 0; text = text.substring(0, i) + address + text.substring(i + 4)) {
                    address = "";
                    if (null != Network.hostLookup) {
                        int ip = Network.hostLookup.address;
                        address = (ip >> 24 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip & 0xff);
                        if (null != Network.hostLookup.result) {
                            address = (String) Network.hostLookup.result;
                        }
                    }
                }
                return text;
            }
            if (text.equalsIgnoreCase("total XP: !tot")) {
                // Summed as a long so totals above Integer.MAX_VALUE (2,147,483,647) do not wrap.
                long totalXP = 0;
                for (int skillXP : Player.skillExperience) {
                    totalXP = totalXP + (long) skillXP;
                }
                text = "Total XP: " + NumberFormat.getInstance().format(totalXP);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "k.K(" + (iface != null ? "{...}" : "null") + "," + (text != null ? "{...}" : "null") + "," + ignored + ")");
        }
        return text;
    }

}
