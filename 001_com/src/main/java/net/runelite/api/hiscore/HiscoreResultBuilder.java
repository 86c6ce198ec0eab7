package net.runelite.api.hiscore;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the rows of a profile in HiscoreSkill declaration order.
 */
public class HiscoreResultBuilder
{
	private String player;
	private final List<Skill> skills = new ArrayList<>();

	public void setPlayer(String player)
	{
		this.player = player;
	}

	public void setNextSkill(Skill skill)
	{
		skills.add(skill);
	}

	public HiscoreResult build()
	{
		return new HiscoreResult(player, new ArrayList<>(skills));
	}
}
