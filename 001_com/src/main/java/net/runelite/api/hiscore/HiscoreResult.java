package net.runelite.api.hiscore;

import java.util.List;

/**
 * A player's hiscore profile: one Skill per HiscoreSkill constant, in declaration order.
 */
public class HiscoreResult
{
	private final String player;
	private final List<Skill> skills;

	HiscoreResult(String player, List<Skill> skills)
	{
		this.player = player;
		this.skills = skills;
	}

	public String getPlayer()
	{
		return player;
	}

	public Skill getSkill(HiscoreSkill skill)
	{
		return skills.get(skill.ordinal());
	}
}
