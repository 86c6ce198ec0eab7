/*
 * Keeps the achievement filters, per-achievement progress counters and the player's points in
 * static state, and redraws the achievement list in widget group 1457 from them. refresh labels
 * the four filter components, runs filter over every Achievement constant, fills the row
 * components position by position, then sizes and positions the scroll pane. isComplete turns
 * progress into a completed flag, and both the row colours and the completion filter use it. A
 * separate collection pass advances stepIndex one call at a time: it runs two client scripts per
 * monster index and reads the Type and Description texts back from components 11 and 13. When the
 * steps run out it prints everything through dumpState.
 */
package com.solsalor.config;

import com.solsalor.AbstractRenderer;
import com.solsalor.ClientScriptEvent;
import com.solsalor.Client;
import com.solsalor.Sentinels;
import com.solsalor.ToneSynth;
import com.solsalor.Widget2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class AchievementTracker
{
    /**
     * One counter per Achievement, indexed by ordinal; isComplete compares it with that
     * achievement's requiredCount.
     */
    public static final int[] progress = new int[Achievement.values().length];
    
    /**
     * Child components of group 1457 that refresh fills, one child per matching achievement; 11
     * comes last, so the selectedIndex it sets is final when scrolling is decided.
     */
    public static final int[] rowIds = new int[] { 9, 10, 12, 14, 15, 13, 11 };
    
    /**
     * Filter label components: 19 shows difficulty, 20 type, 21 monster and 22 completion,
     * matching the mapping in refresh.
     */
    public static final int[] filterIds = new int[] { 19, 20, 21, 22 };
    
    /**
     * The collected lists are read in parallel by index in dumpState, so each must hold at least
     * monsterNames.size() entries or get(i) throws.
     */
    public static final ArrayList<String> monsterNames = new ArrayList();
    
    public static final ArrayList<Boss> monsters = new ArrayList();
    
    public static final ArrayList<String> notes = new ArrayList();
    
    public static final ArrayList<Difficulty> difficulties = new ArrayList();
    
    public static final ArrayList<AchievementType> types = new ArrayList();
    
    public static final ArrayList<String> descriptions = new ArrayList();
    
    private static final Pattern countPattern = Pattern.compile("(\\d+)");
    
    /**
     * Each filter uses -1 for no filtering; otherwise it holds a Difficulty or AchievementType
     * ordinal, a Boss group index, or 0 for incomplete and 1 for complete.
     */
    public static int difficultyFilter = -1;
    
    public static int type = -1;
    
    public static int monsterFilter = -1;
    
    public static int completionFilter = -1;
    
    /**
     * Pixel offset into the list, 40 per row.
     */
    public static int scrollOffset = 0;
    
    /**
     * Starts at -1 so the first collectStep call only advances it to 0.
     */
    public static int stepIndex = -1;
    
    /**
     * Left null by setPoints when the points are below the first difficulty's threshold.
     */
    public static Difficulty currentDifficulty = null;
    
    public static int points = 0;
    
    public static void refresh(boolean skipScroll)
    {
        // Thresholds are computed lazily on first use, as in setPoints.
        if (RaidConfig.pointsByDifficulty == null)
        {
            RaidConfig.computePoints();
        }

        // Returns before touching any widget or scroll state when the group is not loaded or its
        // interface is not open.
        if (!Client.isWidgetGroupLoaded(1457))
        {
            return;
        }

        boolean interfaceOpen = Client.lookupWidget(95485952) != null && Client.lookupWidget(95485952).isInterfaceOpen() ? true : false;
        if (!interfaceOpen)
        {
            return;
        }
        
        Widget2[] widgets = AbstractRenderer.tileSprites[1457];
        for (int filterId : filterIds)
        {
            // Picks the field for this component, so 21 reads monsterFilter and 22, the only id
            // left, reads completionFilter.
            int filter = filterId == 19 ? difficultyFilter : (filterId == 20 ? type : (filterId == 21 ? monsterFilter : completionFilter));
            
            // -1 gives "All". Difficulty names are lower-cased and then capitalised word by word,
            // so a constant ABC reads "Abc". For completion, any value other than 0 reads
            // "Complete".
            String filterName = filter == -1 ? "All" : (
                filterId == 19 ? WordUtils.capitalize(
                    Difficulty.values()[filter].name().toLowerCase()) : (
                        filterId == 20 ? AchievementType.values()[filter].name : (filterId == 21 ? Boss.fromIndex(filter).getName(null) : (completionFilter == 0 ? "Incomplete" : "Complete")
                    )
                )
            );
            
            if (widgets[filterId] != null && widgets[filterId].children != null)
            {
                for (Widget2 child : widgets[filterId].children)
                {
                    if (child != null && child.getType() == 4)
                    {
                        // Labels are cut to 17 characters, so a 20-character boss name keeps only
                        // its first 17.
                        if (filterName != null && filterName.length() > 17)
                        {
                            child.setText(filterName.substring(0, 17));
                        }
                        else
                        {
                            child.setText(filterName);
                        }
                        // Only the first type-4 child of each filter component receives the label.
                        break;
                    }
                }
            }
        }

        ArrayList<Achievement> matchingAchievements = filter(difficultyFilter, type, monsterFilter, completionFilter);
        int selectedIndex = -1;
        
        for (int rowId : rowIds)
        {
            // The counter also advances past null children, so child n always maps to matching
            // achievement n.
            int childIndex = 0;
            if (widgets[rowId] != null && widgets[rowId].children != null)
            {
                for (Widget2 child : widgets[rowId].children)
                {
                    if (child != null)
                    {
                        // Children beyond the match count are hidden, so rows left over from a
                        // wider filter disappear.
                        if (childIndex >= matchingAchievements.size())
                        {
                            child.setHidden(true);
                        }
                        else
                        {
                            if (rowId == 9)
                            {
                                child.setHidden(false);
                                child.setName("<col=ff981f>" + matchingAchievements.get(childIndex).taskName + "</col>");
                            }
                            else
                            {
                                if (rowId == 10)
                                {
                                    child.setHidden(false);
                                    child.setText(matchingAchievements.get(childIndex).taskName);
                                    if (isComplete(matchingAchievements.get(childIndex)))
                                    {
                                        // Completed tasks get one text colour and the rest
                                        // another, both decided by isComplete.
                                        child.setTextColor(901389);
                                    }
                                    else
                                    {
                                        child.setTextColor(10461087);
                                    }
                                }
                                else
                                {
                                    if (rowId == 11)
                                    {
                                        // Rows 11 and 13 pick their achievement by vertical
                                        // position, not child order. A child at relative Y 120
                                        // gives 120/40-1 = 2, the third match. A child above Y 40
                                        // gives -1 and is left unchanged.
                                        int descIndex = (child.getRelativeY() / 40) - 1;
                                        if (descIndex >= 0 && descIndex < matchingAchievements.size())
                                        {
                                            child.setHidden(false);
                                            child.setText("Type: <col=ffffff>" + matchingAchievements.get(descIndex).achievementType.name + " (+" + matchingAchievements.get(descIndex).difficulty.points + " points)</col>");
                                            // After the loop this holds the last valid position
                                            // found among row 11's children.
                                            selectedIndex = descIndex;
                                        }
                                    }
                                    else
                                    {
                                        if (rowId == 12)
                                        {
                                            child.setHidden(false);
                                            child.setText("Monster: <col=ffffff>" + matchingAchievements.get(childIndex).monsterName + "</col>");
                                        }
                                        else
                                        {
                                            if (rowId == 13)
                                            {
                                                int progIndex = (child.getRelativeY() / 40) - 1;
                                                if (progIndex >= 0 && progIndex < matchingAchievements.size())
                                                {
                                                    child.setHidden(false);
                                                    child.setText("Description: <col=ffffff>" + matchingAchievements.get(progIndex).description + "</col>");
                                                }
                                            }
                                            else
                                            {
                                                if (rowId == 14)
                                                {
                                                    // Row 14 children are only made visible; their
                                                    // content is left as it is.
                                                    child.setHidden(false);
                                                }
                                                else
                                                {
                                                    if (rowId == 15)
                                                    {
                                                        child.setHidden(false);
                                                        child.setSpriteId(matchingAchievements.get(childIndex).difficulty.spriteId);
                                                    }
                                                }
                                            }
                                            
                                        }
                                    }
                                }
                            }
                        }
                    }
                    childIndex++;
                }
            }
        }
        
        // A selection overrides the stored offset with its row position.
        if (selectedIndex >= 0)
        {
            scrollOffset = selectedIndex * 40;
        }

        // Because any selection overwrites scrollOffset, this branch runs only when no row 11
        // child matched. It keeps the previous offset unless skipScroll is set. The height is 40
        // per match, plus 40 more when a row is selected.
        if (scrollOffset > 0 && selectedIndex == -1 && !skipScroll)
        {
            Client.updateScrollPane(widgets[8].getIdSolsalor(), widgets[7].getIdSolsalor(), (matchingAchievements.size() * 40) + (selectedIndex >= 0 ? 40 : 0), scrollOffset);       
        }
        else
        {
            // Otherwise the pane scrolls to the selected row, or to 0 with no selection. Example:
            // 5 matches with selectedIndex 4 gives height 240 and position 160.
            Client.updateScrollPane(widgets[8].getIdSolsalor(), widgets[7].getIdSolsalor(), (matchingAchievements.size() * 40) + (selectedIndex >= 0 ? 40 : 0), selectedIndex < 0 ? 0 : selectedIndex * 40);
        }
    }
    
    /**
     * Clears the filters and scroll offset only; progress, points, stepIndex and the collected
     * lists are kept.
     */
    public static void reset()
    {
        difficultyFilter = -1;
        type = -1;
        completionFilter = -1;
        monsterFilter = -1;
        scrollOffset = 0;
    }
    
    
    /**
     * Keeps Achievement declaration order. Completion 0 keeps incomplete tasks and 1 keeps
     * complete ones. Any other value, such as 2, satisfies both inner tests and keeps everything.
     */
    private static ArrayList<Achievement> filter(int difficulty, int achievementType, int monsterGroup, int completion)
    {
        ArrayList<Achievement> filteredAchievements = new ArrayList<>();
        for (Achievement achievement : Achievement.values())
        {
            if ((difficulty == -1 || achievement.difficulty.ordinal() == difficulty) &&
                (achievementType == -1 || achievement.achievementType.ordinal() == achievementType) &&
                (monsterGroup == -1 || achievement.group.index == monsterGroup) &&
                (completion == -1 || (
                    (completion != 0 || !isComplete(achievement)) &&
                    (completion != 1 || isComplete(achievement))
                )))
            {
                filteredAchievements.add(achievement);
            }
        }
        
        return filteredAchievements;
    }
    
    public static boolean isComplete(Achievement achievement)
    {
        // For SPEED tasks, a positive progress at or below requiredCount counts, so required 120
        // with progress 95 is complete. Progress 0 fails this test.
        if (achievement.achievementType == AchievementType.SPEED && progress[achievement.ordinal()] > 0 && progress[achievement.ordinal()] <= achievement.requiredCount)
        {
            return true;
        }
        // When the test above fails, this general check still applies, SPEED tasks included.
        return progress[achievement.ordinal()] >= achievement.requiredCount;
    }
    
    /**
     * Runs two client script events with the same argument list except the first value. Only the
     * first carries typedText and op 1, and each has its own source widget.
     */
    public static void addEntry(int monsterIndex)
    {
        Widget2 promptWidget = Client.lookupWidget(95485961);
        ClientScriptEvent packet1 = new ClientScriptEvent();
        // With no collected names, a fixed label is used. Otherwise monsterIndex must be a valid
        // index into monsterNames.
        if (monsterNames.size() <= 0)
        {
            packet1.typedText = "<col=ff981f>Noxious Foe</col>";            
        }
        else
        {
            packet1.typedText = "<col=ff981f>" + monsterNames.get(monsterIndex) + "</col>";   
        }
        
        packet1.op = 1;
        packet1.arguments = new Object[] { 5202, monsterIndex, 46858241, 46858242, 46858248, 46858249, 46858250, 46858251, 46858252, 46858253, 46858254, 46858255, 46858256, 46858247, 1, Sentinels.sentinel };
        packet1.type = 76;
        packet1.source = promptWidget;
        
        ToneSynth.runScript(packet1);
        
        Widget2 loreTab = Client.lookupWidget(95485953);
        ClientScriptEvent packet2 = new ClientScriptEvent();
        packet2.type = 76;
        packet2.source = loreTab;
        packet2.arguments = new Object[] { 5629, monsterIndex, 46858241, 46858242, 46858248, 46858249, 46858250, 46858251, 46858252, 46858253, 46858254, 46858255, 46858256, 46858247, 1, Sentinels.sentinel };
        
        ToneSynth.runScript(packet2);
    }
    
    public static void collectStep()
    {
        // Past the last step the collected data is printed and dumpState resets stepIndex to -1,
        // which ends the pass.
        if (stepIndex > monsterNames.size())
        {
            dumpState();
        }
        else
        {
            int[] componentIds = { 11, 13 };
            Widget2[] widgets = AbstractRenderer.tileSprites[1457];
                
            // Steps 0 to size-1 run the scripts for that index. Step size runs none but still
            // reads the components.
            if (stepIndex >= 0 && stepIndex < monsterNames.size())
            {
                addEntry(stepIndex);
            }
            
            // Reading starts at step 1, so step 0 only runs scripts.
            if (stepIndex > 0)
            {
                for (int componentId : componentIds)
                {                
                    if (widgets[componentId] != null && widgets[componentId].children != null)
                    {
                        for (Widget2 child : widgets[componentId].children)
                        {
                            if (child != null)
                            {
                                if (componentId == 11)
                                {
                                    // Each non-null child adds one entry, so the list grows by the
                                    // child count per step. The text after the first "Type: " goes
                                    // to fromLabel, and text without that prefix makes [1] throw.
                                    types.add(AchievementType.fromLabel(Client.stripColor(child.getText()).split("Type: ")[1]));
                                }
                                else
                                {
                                    // Likewise takes the text after "Description: ". A child
                                    // without that prefix throws.
                                    descriptions.add(Client.stripColor(child.getText()).split("Description: ")[1]);
                                }
                            }
                        }
                    }
                }
            }

            stepIndex++;
        }
    }
    
    // Prints the collected entries as enum constant declarations
    public static void dumpState()
    {
        // Reset first, so the next collectStep call starts a fresh pass.
        stepIndex = -1;
        
        // Printing all six sizes shows a length mismatch before the loop's get calls can throw.
        System.err.println("Sizes: " + monsterNames.size() + ", " + monsters.size() + ", " + notes.size() + ", " + difficulties.size() + ", " + types.size() + ", " + descriptions.size());
        
        for (int i = 0; i < monsterNames.size(); i++)
        {
            String monsterName = monsterNames.get(i);
            Boss monster = monsters.get(i);
            Difficulty difficulty = difficulties.get(i);
            AchievementType type = types.get(i);
            String description = descriptions.get(i);

            // Only KILLCOUNT tasks mentioning " times" take a count, from the first run of digits:
            // "Kill it 25 times" gives 25. All other tasks print 1.
            int count = 1;
            if (type == AchievementType.KILLCOUNT && description.toLowerCase().contains(" times"))
            {
                Matcher matcher = countPattern.matcher(description);
                if (matcher.find())
                {
                    count = Integer.parseInt(matcher.group(1));
                }
            }

            // A null monster prints as OTHER. Quotes are escaped in the name and description but
            // not in notes.
            System.err.println("T" + i + "(Monster." + (monster == null ? "OTHER" : monster.name().toUpperCase()) + ", \"" + monsterName.replace("\"", "\\\"") + "\", AchievementType." + type.name().toUpperCase() + ", " + count + ", \"" + description.replace("\"", "\\\"") + "\", Difficulty." + difficulty.name().toUpperCase() + ", \"" + notes.get(i) + "\"),");
        }
    }
    
    public static int countFor(Difficulty difficulty)
    {
        int count = 0;
        for (Achievement achievement : Achievement.values())
        {
            // A null difficulty counts every achievement.
            if (difficulty == null || achievement.difficulty == difficulty)
            {
                count++;
            }
        }
        return count;
    }
    
    public static Achievement achievementAt(int index)
    {
        // The index is relative to the list under the current filters, as refresh shows it.
        ArrayList<Achievement> matchingAchievements = AchievementTracker.filter(difficultyFilter, type, monsterFilter, completionFilter);
        // An index past the end returns null. A negative index passes this test and reaches get.
        if (matchingAchievements.size() > index)
        {
            return matchingAchievements.get(index);
        }
        return null;
    }
    
    public static void setPoints(int points)
    {
        if (RaidConfig.pointsByDifficulty == null)
        {
            RaidConfig.computePoints();
        }
        
        AchievementTracker.points = points;

        currentDifficulty = null;
        // Walks the difficulties in declaration order and stops at the first threshold not
        // reached. With thresholds 10, 50 and 150 for the first three, 60 points stops at the
        // third and leaves the second.
        for (Difficulty difficulty : Difficulty.values())
        {
            if (points >= RaidConfig.pointsByDifficulty.get(difficulty))
            {
                currentDifficulty = difficulty;
            }
            else
            {
                break;
            }
        }
    }
}
