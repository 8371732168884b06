/*
 * Builds and keeps up a Spout HUD panel showing the viewing player's mcMMO party. The panel has a
 * party-name header and up to three rows, one per other member, each with a name label, a
 * health-bar texture, four armor icons, ten buff slots and seven nerf slots. HealthBarsCreate
 * creates, positions and attaches every widget hidden, then calls ChangeHealthBars. That method
 * looks up the viewer's party through MCMMO_Listener, fills rows from each member's health, armor
 * and potion effects, and shows, hides and resizes widgets to match the row count.
 * UpdateHealthBars later refreshes only row 1's bar using the name ChangeHealthBars stored. Widget
 * fields are assigned only in HealthBarsCreate, so it must run before either update method, and
 * both updates end by marking the viewer's main screen dirty.
 */
package me.QuavoTra.MMOPartyHUD.Player;

import com.gmail.nossr50.datatypes.party.Party;

import java.util.Collection;
import java.util.LinkedHashSet;

import me.QuavoTra.MMOPartyHUD.MCMMO_Listener;
import me.QuavoTra.MMOPartyHUD.MMOPartyHUD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.getspout.spoutapi.gui.Color;
import org.getspout.spoutapi.gui.GenericGradient;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Each widget is attached to the one viewer's main screen, with MMOPartyHUD.Main passed as the
 * owning plugin.
 */
public class HealthBar
{
	/**
	 * The player whose screen holds the widgets and whose party is shown; this player is skipped
	 * when member rows are assigned.
	 */
	private SpoutPlayer Viewer;
	
	/**
	 * Health-bar textures for rows 1 to 3, each 72 wide at y 26, 54 and 82, since each row's
	 * widgets sit 28 pixels below the previous row's. The image name is HP_<health>.png, so health
	 * 20 gives HP_20.png.
	 */
	private Widget HPBAR1;
	private Widget HPBAR2;
	private Widget HPBAR3;
	
	/**
	 * Underlined name labels at y 10, 38 and 66, colored gray for an offline member and green for
	 * an online one.
	 */
	private Widget HPNAME1;
	private Widget HPNAME2;
	private Widget HPNAME3;
	// Name of the member that ChangeHealthBars last put in row 1.
	private String HPNAME1Member;
	
	/**
	 * PARTYNAME is the red header label; BACK is the translucent black gradient behind the panel,
	 * whose height ChangeHealthBars sets from the row count.
	 */
	private Widget PARTYNAME;
	private Widget BACK;
	
	
	/**
	 * Row 1 armor icons form a 2 by 2 grid of 8-pixel textures: legs at (1,15), boots at (1,22),
	 * helmet at (8,15), chest at (8,21).
	 */
	private Widget Boots1;
	private Widget Legs1;
	private Widget Chest1;
	private Widget Helm1;
	/**
	 * The slot counts match the ten ids GetBuffURL recognizes and the seven ids GetNerfURL
	 * recognizes.
	 */
	private Widget Buffs1[] = new Widget[10];
	private Widget Nerfs1[] = new Widget[7];
	
	/**
	 * Row 2 uses the same layout as row 1, shifted down 28 pixels.
	 */
	private Widget Boots2;
	private Widget Legs2;
	private Widget Chest2;
	private Widget Helm2;
	private Widget Buffs2[] = new Widget[10];
	private Widget Nerfs2[] = new Widget[7];
	
	/**
	 * Row 3 uses the same layout as row 1, shifted down 56 pixels.
	 */
	private Widget Boots3;
	private Widget Legs3;
	private Widget Chest3;
	private Widget Helm3;
	private Widget Buffs3[] = new Widget[10];
	private Widget Nerfs3[] = new Widget[7];
	
	/**
	 * Only stores the viewer; no widget exists until HealthBarsCreate runs.
	 */
	public HealthBar(SpoutPlayer SP)
	{
		Viewer = SP;
	}

	/**
	 * Every widget is created, attached and then hidden, and ChangeHealthBars decides what
	 * actually shows.
	 */
	public void HealthBarsCreate()
	{
		// The background starts 15 tall, covering the header; ChangeHealthBars later sets it to
		// 10, 38, 66 or 94.
		BACK = new GenericGradient();
		((GenericGradient)BACK ).setTopColor(new Color(0.0F, 0.0F, 0.0F, 0.4F));
		((GenericGradient)BACK ).setBottomColor(new Color(0.0F, 0.0F, 0.0F, 0.4F));
		BACK.setHeight(15).setWidth(72);
		BACK.setX(0);
		BACK.setY(0);
		BACK.setPriority(RenderPriority.Highest);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, BACK);	
		
		// The placeholder text NAME is replaced by the party name once a party is found; the label
		// is 8 high at (2,2) inside the background.
		PARTYNAME = new GenericLabel();
		((GenericLabel)PARTYNAME).setText(ChatColor.UNDERLINE + "NAME");
		((GenericLabel)PARTYNAME).setScale(0.7F);
		((GenericLabel)PARTYNAME).setTextColor(new Color(1.0F, 0.0F, 0.0F, 1.0F));
		PARTYNAME.setHeight(8).setWidth(72);
		PARTYNAME.setX(2);
		PARTYNAME.setY(2);	
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, PARTYNAME);
		
		// Row 1's name label sits at y 10; rows 2 and 3 repeat it at 38 and 66.
		HPNAME1 = new GenericLabel();
		((GenericLabel)HPNAME1).setText(ChatColor.UNDERLINE + "NAME");
		((GenericLabel)HPNAME1).setScale(0.7F);
		((GenericLabel)HPNAME1).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
		HPNAME1.setHeight(10).setWidth(72);
		HPNAME1.setX(2);
		HPNAME1.setY(10);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPNAME1);
		
		// Slot x is 12 + 5*(x+1), so the ten buff slots run from x 17 to x 62. Being 6 wide but
		// only 5 apart, neighboring slots overlap by one pixel. Buff slots sit at y 16 in row 1
		// and nerf slots at y 21.
		for(int x = 0; x < 10; x++)
		{
			Buffs1[x] = new GenericTexture();
			((GenericTexture)Buffs1[x] ).setUrl("BLANK.png");
			Buffs1[x].setX(12 + 5 * (x + 1));
			Buffs1[x].setY(16);
			Buffs1[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Buffs1[x]);
			// Slots start hidden; GetBuffs and GetNerfs make visible only the slots they fill.
			Buffs1[x].setVisible(false);
		}
			
		// The same x formula applied to seven slots places nerf icons from x 17 to x 47.
		for(int x = 0; x < 7; x++)
		{
			Nerfs1[x] = new GenericTexture();
			((GenericTexture)Nerfs1[x] ).setUrl("BLANK.png");
			Nerfs1[x].setX(12 + 5 * (x + 1));
			Nerfs1[x].setY(21);
			Nerfs1[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Nerfs1[x]);
			Nerfs1[x].setVisible(false);
		}
		
		HPNAME2 = new GenericLabel();
		((GenericLabel)HPNAME2).setText(ChatColor.UNDERLINE + "NAME");
		((GenericLabel)HPNAME2).setScale(0.7F);
		((GenericLabel)HPNAME2).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
		HPNAME2.setHeight(10).setWidth(72);
		HPNAME2.setX(2);
		HPNAME2.setY(38);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPNAME2);
		
		for(int x = 0; x < 10; x++)
		{
			Buffs2[x] = new GenericTexture();
			((GenericTexture)Buffs2[x] ).setUrl("BLANK.png");
			Buffs2[x].setX(12 + 5 * (x + 1));
			Buffs2[x].setY(44);
			Buffs2[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Buffs2[x]);
			Buffs2[x].setVisible(false);
		}
			
		for(int x = 0; x < 7; x++)
		{
			Nerfs2[x] = new GenericTexture();
			((GenericTexture)Nerfs2[x] ).setUrl("BLANK.png");
			Nerfs2[x].setX(12 + 5 * (x + 1));
			Nerfs2[x].setY(49);
			Nerfs2[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Nerfs2[x]);
			Nerfs2[x].setVisible(false);
		}
		
		HPNAME3 = new GenericLabel();
		((GenericLabel)HPNAME3).setText(ChatColor.UNDERLINE + "NAME");
		((GenericLabel)HPNAME3).setScale(0.7F);
		((GenericLabel)HPNAME3).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
		HPNAME3.setHeight(10).setWidth(72);
		HPNAME3.setX(2);
		HPNAME3.setY(66);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPNAME3);
		
		for(int x = 0; x < 10; x++)
		{
			Buffs3[x] = new GenericTexture();
			((GenericTexture)Buffs3[x] ).setUrl("BLANK.png");
			Buffs3[x].setX(12 + 5 * (x + 1));
			Buffs3[x].setY(72);
			Buffs3[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Buffs3[x]);
			Buffs3[x].setVisible(false);
		}
			
		for(int x = 0; x < 7; x++)
		{
			Nerfs3[x] = new GenericTexture();
			((GenericTexture)Nerfs3[x] ).setUrl("BLANK.png");
			Nerfs3[x].setX(12 + 5 * (x + 1));
			Nerfs3[x].setY(77);
			Nerfs3[x].setHeight(6).setWidth(6);
			Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Nerfs3[x]);
			Nerfs3[x].setVisible(false);
		}
		
		// Armor icons start on the *_NONE images, the same images used for an offline member.
		Boots1 = new GenericTexture();
		((GenericTexture)Boots1 ).setUrl("Boots_NONE.png");
		Boots1.setHeight(8).setWidth(8);
		Boots1.setX(1);
		Boots1.setY(22);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Boots1);
		
		Legs1 = new GenericTexture();
		((GenericTexture)Legs1 ).setUrl("Legs_NONE.png");
		Legs1.setHeight(8).setWidth(8);
		Legs1.setX(1);
		Legs1.setY(15);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Legs1);
		
		Chest1 = new GenericTexture();
		((GenericTexture)Chest1 ).setUrl("Chest_NONE.png");
		Chest1.setHeight(8).setWidth(8);
		Chest1.setX(8);
		Chest1.setY(21);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Chest1);
		
		Helm1 = new GenericTexture();
		((GenericTexture)Helm1 ).setUrl("Helm_NONE.png");
		Helm1.setHeight(8).setWidth(8);
		Helm1.setX(8);
		Helm1.setY(15);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Helm1);
		
		Boots2 = new GenericTexture();
		((GenericTexture)Boots2 ).setUrl("Boots_NONE.png");
		Boots2.setHeight(8).setWidth(8);
		Boots2.setX(1);
		Boots2.setY(50);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Boots2);
		
		Legs2 = new GenericTexture();
		((GenericTexture)Legs2 ).setUrl("Legs_NONE.png");
		Legs2.setHeight(8).setWidth(8);
		Legs2.setX(1);
		Legs2.setY(43);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Legs2);
		
		Chest2 = new GenericTexture();
		((GenericTexture)Chest2 ).setUrl("Chest_NONE.png");
		Chest2.setHeight(8).setWidth(8);
		Chest2.setX(8);
		Chest2.setY(49);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Chest2);
		
		Helm2 = new GenericTexture();
		((GenericTexture)Helm2 ).setUrl("Helm_NONE.png");
		Helm2.setHeight(8).setWidth(8);
		Helm2.setX(8);
		Helm2.setY(43);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Helm2);
		
		Boots3 = new GenericTexture();
		((GenericTexture)Boots3 ).setUrl("Boots_NONE.png");
		Boots3.setHeight(8).setWidth(8);
		Boots3.setX(1);
		Boots3.setY(78);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Boots3);
		
		Legs3 = new GenericTexture();
		((GenericTexture)Legs3 ).setUrl("Legs_NONE.png");
		Legs3.setHeight(8).setWidth(8);
		Legs3.setX(1);
		Legs3.setY(71);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Legs3);
		
		Chest3 = new GenericTexture();
		((GenericTexture)Chest3 ).setUrl("Chest_NONE.png");
		Chest3.setHeight(8).setWidth(8);
		Chest3.setX(8);
		Chest3.setY(77);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Chest3);
		
		Helm3 = new GenericTexture();
		((GenericTexture)Helm3 ).setUrl("Helm_NONE.png");
		Helm3.setHeight(8).setWidth(8);
		Helm3.setX(8);
		Helm3.setY(71);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, Helm3);
		
		// Health bars start on HP_0.png, the same image shown for an offline member.
		HPBAR1 = new GenericTexture();
		((GenericTexture)HPBAR1 ).setUrl("HP_0.png");
		HPBAR1.setHeight(10).setWidth(72);
		HPBAR1.setX(0);
		HPBAR1.setY(26);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPBAR1);
		
		HPBAR2 = new GenericTexture();
		((GenericTexture)HPBAR2 ).setUrl("HP_0.png");
		HPBAR2.setHeight(10).setWidth(72);
		HPBAR2.setX(0);
		HPBAR2.setY(54);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPBAR2);
		
		HPBAR3 = new GenericTexture();
		((GenericTexture)HPBAR3 ).setUrl("HP_0.png");
		HPBAR3.setHeight(10).setWidth(72);
		HPBAR3.setX(0);
		HPBAR3.setY(82);
		Viewer.getMainScreen().attachWidget(MMOPartyHUD.Main, HPBAR3);
		
		// Everything starts hidden, so nothing appears before the party lookup decides what
		// applies.
		BACK.setVisible(false);
		PARTYNAME.setVisible(false);
		Boots1.setVisible(false);
		Legs1.setVisible(false);
		Chest1.setVisible(false);
		Helm1.setVisible(false);
		Boots2.setVisible(false);
		Legs2.setVisible(false);
		Chest2.setVisible(false);
		Helm2.setVisible(false);
		Boots3.setVisible(false);
		Legs3.setVisible(false);
		Chest3.setVisible(false);
		Helm3.setVisible(false);
		HPBAR1.setVisible(false);
		HPBAR2.setVisible(false);
		HPBAR3.setVisible(false);
		HPNAME1.setVisible(false);
		HPNAME2.setVisible(false);
		HPNAME3.setVisible(false);
		ChangeHealthBars();
	}
	
	
	/**
	 * Sets only the first row's bar, from the health of the member shown in that row (0 when he
	 * is offline). It marks the screen dirty so the change is sent to the client.
	 */
	public void UpdateHealthBars()
	{
		// HPNAME1Member is set only by ChangeHealthBars, so before that method places anyone in
		// row 1 it is null and health falls back to 0.
		Player Member = HPNAME1Member != null ? Bukkit.getPlayerExact(HPNAME1Member) : null;
		int Health = Member != null ? Member.getHealth() : 0;
		// For example, health 7 selects HP_7.png.
		String Imagep = "HP_" + Health + ".png";
		((GenericTexture)HPBAR1 ).setUrl(Imagep);
		
		Viewer.getMainScreen().setDirty(true);
	
	}
	
	/**
	 * Rebuilds the whole panel from the viewer's current party. Each call rewrites every row it
	 * fills and sets visibility for all rows, so it can be called repeatedly as the party changes.
	 */
	public void ChangeHealthBars()
	{
		// The party is looked up by the viewer's name; null means no party and selects the
		// hide-everything branch at the end.
		Party PlayersParty = MCMMO_Listener.GetPlayersParty(Viewer.getName());
		if(PlayersParty != null)
		{
			BACK.setVisible(true);
			PARTYNAME.setVisible(true);
			
			String PartyName = PlayersParty.getName();
			
			((GenericLabel)PARTYNAME).setText(PartyName);
			
			// A LinkedHashSet iterates in insertion order, so rows follow the order in which
			// MCMMO_Listener added the names, and a name cannot appear twice.
			LinkedHashSet<String> Players = MCMMO_Listener.GetPartyMembers(Viewer);
			
			int PartySize = 0;
			Object[] list = Players.toArray();
				
				for (Object Member : list )
				{
					String PlayerName = Member.toString();
					// The viewing player is not shown in their own party list
					if(!Viewer.getName().equals(PlayerName))
					{
						PartySize = PartySize+1;
						// PartySize doubles as the row index for this member. A fourth or later
						// member still increments it but matches no row, so it is not drawn, and
						// the panel is sized for three rows.
						if(PartySize == 1)
						{
							
							((GenericLabel)HPNAME1).setText(ChatColor.UNDERLINE + PlayerName);
							// Stored so UpdateHealthBars can refresh this row without rescanning
							// the party; rows 2 and 3 keep no such name.
							HPNAME1Member = PlayerName;
							
							// Online status comes from getOfflinePlayer, so an absent member still
							// gets a row, shown gray with empty armor, a zero bar and no effect
							// icons.
							OfflinePlayer OP = Bukkit.getOfflinePlayer(PlayerName);
							if(!OP.isOnline())
							{
								((GenericLabel)HPNAME1).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
								((GenericTexture)HPBAR1 ).setUrl("HP_0.png");
								((GenericTexture)Boots1 ).setUrl("Boots_NONE.png");
								((GenericTexture)Legs1 ).setUrl("Legs_NONE.png");
								((GenericTexture)Chest1 ).setUrl("Chest_NONE.png");
								((GenericTexture)Helm1 ).setUrl("Helm_NONE.png"); 
								for(int x = 0; x < 10; x++)
								{
									Buffs1[x].setVisible(false);
								}
								for(int x = 0; x < 7; x++)
								{
									Nerfs1[x].setVisible(false);
								}
							}
							else
							{
								// Reached only when isOnline was true, so getPlayerExact is
								// expected to find the player by this exact name.
								Player Online = Bukkit.getPlayerExact(PlayerName);
							
								int GetHP = Online.getHealth();
								
								// Buffs and nerfs are read separately from the same effect list,
								// and each call hides its own unused slots.
								GetBuffs(Online,Buffs1);
								GetNerfs(Online,Nerfs1);
								
								((GenericTexture)Boots1 ).setUrl(GetBoots(Online.getInventory().getBoots()));
								((GenericTexture)Legs1 ).setUrl(GetLegs(Online.getInventory().getLeggings()));
								((GenericTexture)Chest1 ).setUrl(GetChest(Online.getInventory().getChestplate()));
								((GenericTexture)Helm1 ).setUrl(GetHelm(Online.getInventory().getHelmet())); 
								((GenericTexture)HPBAR1 ).setUrl("HP_" + GetHP + ".png");
								((GenericLabel)HPNAME1).setTextColor(new Color(0.0F, 1.0F, 0.0F, 1.0F));
							}
						}
						// Same steps as row 1 except that the name is not stored, so
						// UpdateHealthBars never touches this row.
						if(PartySize == 2)
						{
							
							((GenericLabel)HPNAME2).setText(ChatColor.UNDERLINE + PlayerName);
							
							OfflinePlayer OP = Bukkit.getOfflinePlayer(PlayerName);
							if(!OP.isOnline())
							{
								((GenericLabel)HPNAME2).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
								((GenericTexture)HPBAR2 ).setUrl("HP_0.png");
								((GenericTexture)Boots2 ).setUrl("Boots_NONE.png");
								((GenericTexture)Legs2 ).setUrl("Legs_NONE.png");
								((GenericTexture)Chest2 ).setUrl("Chest_NONE.png");
								((GenericTexture)Helm2 ).setUrl("Helm_NONE.png"); 
								for(int x = 0; x < 10; x++)
								{
									Buffs2[x].setVisible(false);
								}
								for(int x = 0; x < 7; x++)
								{
									Nerfs2[x].setVisible(false);
								}
							}
							else
							{
								Player Online = Bukkit.getPlayerExact(PlayerName);
							
								int GetHP = Online.getHealth();
								
								GetBuffs(Online,Buffs2);
								GetNerfs(Online,Nerfs2);
								
								((GenericTexture)Boots2 ).setUrl(GetBoots(Online.getInventory().getBoots()));
								((GenericTexture)Legs2 ).setUrl(GetLegs(Online.getInventory().getLeggings()));
								((GenericTexture)Chest2 ).setUrl(GetChest(Online.getInventory().getChestplate()));
								((GenericTexture)Helm2 ).setUrl(GetHelm(Online.getInventory().getHelmet())); 
								((GenericTexture)HPBAR2 ).setUrl("HP_" + GetHP + ".png");
								((GenericLabel)HPNAME2).setTextColor(new Color(0.0F, 1.0F, 0.0F, 1.0F));
	
							}
						}
						// Same steps as row 2, applied to the third member and the row 3 widgets.
						if(PartySize == 3)
						{
							((GenericLabel)HPNAME3).setText(ChatColor.UNDERLINE + PlayerName);
							
							OfflinePlayer OP = Bukkit.getOfflinePlayer(PlayerName);
							if(!OP.isOnline())
							{
								((GenericLabel)HPNAME3).setTextColor(new Color(0.5F, 0.5F, 0.5F, 1.0F));
								((GenericTexture)HPBAR3 ).setUrl("HP_0.png");
								((GenericTexture)Boots3 ).setUrl("Boots_NONE.png");
								((GenericTexture)Legs3 ).setUrl("Legs_NONE.png");
								((GenericTexture)Chest3 ).setUrl("Chest_NONE.png");
								((GenericTexture)Helm3 ).setUrl("Helm_NONE.png");
								for(int x = 0; x < 10; x++)
								{
									Buffs3[x].setVisible(false);
								}
								for(int x = 0; x < 7; x++)
								{
									Nerfs3[x].setVisible(false);
								}
							}
							else
							{
								Player Online = Bukkit.getPlayerExact(PlayerName);
							
								int GetHP = Online.getHealth();
								
								GetBuffs(Online,Buffs3);
								GetNerfs(Online,Nerfs3);
								
								((GenericTexture)Boots3 ).setUrl(GetBoots(Online.getInventory().getBoots()));
								((GenericTexture)Legs3 ).setUrl(GetLegs(Online.getInventory().getLeggings()));
								((GenericTexture)Chest3 ).setUrl(GetChest(Online.getInventory().getChestplate()));
								((GenericTexture)Helm3 ).setUrl(GetHelm(Online.getInventory().getHelmet())); 
								((GenericTexture)HPBAR3 ).setUrl("HP_" + GetHP + ".png");
								((GenericLabel)HPNAME3).setTextColor(new Color(0.0F, 1.0F, 0.0F, 1.0F));
								
							}
						}
					}
				}
				// The party exists but has no one besides the viewer. The background shrinks to
				// 10, just the header, and every row widget is hidden, including all effect slots.
				if(PartySize == 0)
				{
					BACK.setHeight(10).setWidth(72);
					HPBAR1.setVisible(false);
					HPBAR2.setVisible(false);
					HPBAR3.setVisible(false);
					HPNAME1.setVisible(false);
					HPNAME2.setVisible(false);
					HPNAME3.setVisible(false);
					Boots1.setVisible(false);
					Legs1.setVisible(false);
					Chest1.setVisible(false);
					Helm1.setVisible(false);
					Boots2.setVisible(false);
					Legs2.setVisible(false);
					Chest2.setVisible(false);
					Helm2.setVisible(false);
					Boots3.setVisible(false);
					Legs3.setVisible(false);
					Chest3.setVisible(false);
					Helm3.setVisible(false);
					for(int x = 0; x < 10; x++)
					{
						Buffs1[x].setVisible(false);
					}
					for(int x = 0; x < 7; x++)
					{
						Nerfs1[x].setVisible(false);
					}
					for(int x = 0; x < 10; x++)
					{
						Buffs2[x].setVisible(false);
					}
					for(int x = 0; x < 7; x++)
					{
						Nerfs2[x].setVisible(false);
					}
					for(int x = 0; x < 10; x++)
					{
						Buffs3[x].setVisible(false);
					}
					for(int x = 0; x < 7; x++)
					{
						Nerfs3[x].setVisible(false);
					}
				}
				
				// The panel height is 10 + 28 per member row: 38 for one row, 66 for two, and 94
				// for three or more. Rows beyond the count are hidden along with their effect slots.
				// Slots of visible rows were already set by GetBuffs and GetNerfs above.
				if(PartySize > 0)
				{
					// Effect slots of rows 2 and 3 are hidden here because the member loop only
					// touches rows it fills. Without this, slots left visible by an earlier,
					// larger party would stay on screen.
					if(PartySize == 1)
					{	
						BACK.setHeight(38).setWidth(72);
						HPBAR1.setVisible(true);
						HPBAR2.setVisible(false);
						HPBAR3.setVisible(false);
						HPNAME1.setVisible(true);
						HPNAME2.setVisible(false);
						HPNAME3.setVisible(false);
						Boots1.setVisible(true);
						Legs1.setVisible(true);
						Chest1.setVisible(true);
						Helm1.setVisible(true);
						Boots2.setVisible(false);
						Legs2.setVisible(false);
						Chest2.setVisible(false);
						Helm2.setVisible(false);
						Boots3.setVisible(false);
						Legs3.setVisible(false);
						Chest3.setVisible(false);
						Helm3.setVisible(false);
						for(int x = 0; x < 10; x++)
						{
							Buffs2[x].setVisible(false);
						}
						for(int x = 0; x < 7; x++)
						{
							Nerfs2[x].setVisible(false);
						}
						for(int x = 0; x < 10; x++)
						{
							Buffs3[x].setVisible(false);
						}
						for(int x = 0; x < 7; x++)
						{
							Nerfs3[x].setVisible(false);
						}
					}
					
					if(PartySize == 2)
					{
						BACK.setHeight(66).setWidth(72);
						HPBAR1.setVisible(true);
						HPBAR2.setVisible(true);
						HPBAR3.setVisible(false);
						HPNAME1.setVisible(true);
						HPNAME2.setVisible(true);
						HPNAME3.setVisible(false);
						Boots1.setVisible(true);
						Legs1.setVisible(true);
						Chest1.setVisible(true);
						Helm1.setVisible(true);
						Boots2.setVisible(true);
						Legs2.setVisible(true);
						Chest2.setVisible(true);
						Helm2.setVisible(true);
						Boots3.setVisible(false);
						Legs3.setVisible(false);
						Chest3.setVisible(false);
						Helm3.setVisible(false);
						for(int x = 0; x < 10; x++)
						{
							Buffs3[x].setVisible(false);
						}
						for(int x = 0; x < 7; x++)
						{
							Nerfs3[x].setVisible(false);
						}
					}
					
					// Uses >= so a party with four or more other members still shows all three
					// rows; no slots are hidden because every row was just filled.
					if(PartySize >= 3)
					{
						BACK.setHeight(94).setWidth(72);
						HPBAR1.setVisible(true);
						HPBAR2.setVisible(true);
						HPBAR3.setVisible(true);
						HPNAME1.setVisible(true);
						HPNAME2.setVisible(true);
						HPNAME3.setVisible(true);
						Boots1.setVisible(true);
						Legs1.setVisible(true);
						Chest1.setVisible(true);
						Helm1.setVisible(true);
						Boots2.setVisible(true);
						Legs2.setVisible(true);
						Chest2.setVisible(true);
						Helm2.setVisible(true);
						Boots3.setVisible(true);
						Legs3.setVisible(true);
						Chest3.setVisible(true);
						Helm3.setVisible(true);
					}
						
				}
				if(PartySize > 0)
				{
					SetParty(list);
				}
				
		}
		else
		{
			// Not in a party: the header and background are hidden along with every row and slot,
			// and HPNAME1Member keeps its last value.
			BACK.setVisible(false);
			PARTYNAME.setVisible(false);
			Boots1.setVisible(false);
			Legs1.setVisible(false);
			Chest1.setVisible(false);
			Helm1.setVisible(false);
			Boots2.setVisible(false);
			Legs2.setVisible(false);
			Chest2.setVisible(false);
			Helm2.setVisible(false);
			Boots3.setVisible(false);
			Legs3.setVisible(false);
			Chest3.setVisible(false);
			Helm3.setVisible(false);
			HPBAR1.setVisible(false);
			HPBAR2.setVisible(false);
			HPBAR3.setVisible(false);
			HPNAME1.setVisible(false);
			HPNAME2.setVisible(false);
			HPNAME3.setVisible(false);
			for(int x = 0; x < 10; x++)
			{
				Buffs1[x].setVisible(false);
			}
			for(int x = 0; x < 7; x++)
			{
				Nerfs1[x].setVisible(false);
			}
			for(int x = 0; x < 10; x++)
			{
				Buffs2[x].setVisible(false);
			}
			for(int x = 0; x < 7; x++)
			{
				Nerfs2[x].setVisible(false);
			}
			for(int x = 0; x < 10; x++)
			{
				Buffs3[x].setVisible(false);
			}
			for(int x = 0; x < 7; x++)
			{
				Nerfs3[x].setVisible(false);
			}
		} 
		// Marked dirty once after all changes, so the client receives the whole update together.
		Viewer.getMainScreen().setDirty(true);
	}
	
	
	
	/**
	 * Only replaces the viewer reference used by later calls; it creates, attaches and moves no
	 * widgets.
	 */
	public void SetPlayer(SpoutPlayer SP)
	{
		Viewer = SP;
	}
	
	/**
	 * Fills slots from index 0 upward, one for each effect that GetBuffURL maps to an image, in
	 * the collection's iteration order, then hides the rest. For example, three active effects of
	 * which two map to buff images show slots 0 and 1 and hide slots 2 to 9.
	 */
	private void GetBuffs(Player Member, Widget[] Buffs)
	{
		Collection<PotionEffect> Effects = Member.getActivePotionEffects();
		if(Effects.size() > 0)
		{
			int Index = -1;
			boolean BuffFound = false;
			for(PotionEffect Effect : Effects)
			{
				String GetURL = GetBuffURL(Effect);
				if(GetURL != null)
				{
					BuffFound = true;
					Index++;
					((GenericTexture)Buffs[Index] ).setUrl(GetURL);
					Buffs[Index].setVisible(true);
				}
			}
			if(BuffFound == false)
			{
				Index = -1;
			}
			
			// Hiding only the slots past the last filled one clears icons left over from an
			// earlier call when the member had more buffs.
			for(int x = Index+1; x < 10; x++)
			{
				Buffs[x].setVisible(false);
			}
		}
		else
		{
			// With no active effects at all, every slot is hidden.
			for(int x = 0; x < 10; x++)
			{
				Buffs[x].setVisible(false);
			}
		}
	}
	
	/**
	 * Follows the same pattern as GetBuffs over the seven nerf slots, using GetNerfURL; an effect
	 * that neither lookup maps gets no icon.
	 */
	private void GetNerfs(Player Member, Widget[] Nerfs)
	{
		Collection<PotionEffect> Effects = Member.getActivePotionEffects();
		if(Effects.size() > 0)
		{
			int Index = -1;
			boolean NerfFound = false;
			for(PotionEffect Effect : Effects)
			{
				String GetURL = GetNerfURL(Effect);
				if(GetURL != null)
				{
					NerfFound = true;
					Index++;
					((GenericTexture)Nerfs[Index] ).setUrl(GetURL);
					Nerfs[Index].setVisible(true);
				}
				
			}			
			if(NerfFound == false)
			{
				Index = -1;
			}
			
			// Clears the nerf slots past the last filled one, so icons from an earlier refresh do
			// not linger.
			for(int x = Index+1; x < 7; x++)
			{
				Nerfs[x].setVisible(false);
			}
		}
		else
		{
			for(int x = 0; x < 7; x++)
			{
				Nerfs[x].setVisible(false);
			}
		}
	}
	
	/**
	 * Maps the effect type's numeric id to a buff image name by fixed comparisons; any other id
	 * returns null, which GetBuffs treats as not a buff. The buff and nerf tables share no id, so
	 * one effect never fills both a buff slot and a nerf slot.
	 */
	private String GetBuffURL(PotionEffect Effect)
	{
		int GetPotionID = Effect.getType().getId();
		if(GetPotionID == 10)
		{

			System.out.println("Buff Added!");
			return "G_REGEN.png";
		}
		else if(GetPotionID == 5)
		{

			return "G_STRENGTH.png";
		}
		else if(GetPotionID == 11)
		{
			
			return "G_RESIST.png";
		}
		else if(GetPotionID == 12)
		{
			
			return "G_FIRE.png";
		}
		else if(GetPotionID == 3)
		{
			
			return "G_HASTE.png";
		}
		else if(GetPotionID == 14)
		{
			
			return "G_INVIS.png";
		}
		else if(GetPotionID == 8)
		{
			
			return "G_JUMP.png";
		}
		else if(GetPotionID == 1)
		{
			
			return "G_SPEED.png";
		}
		else if(GetPotionID == 16)
		{
			
			return "G_NIGHT.png";
		}
		else if(GetPotionID == 13)
		{
			
			return "G_WATER.png";
		}
		
		return null;
	}
	
	/**
	 * Maps an effect type's numeric id to a nerf image name by fixed comparisons; any id not
	 * listed returns null, and GetNerfs skips it.
	 */
	private String GetNerfURL(PotionEffect Effect)
	{
		int GetPotionID = Effect.getType().getId();
		if(GetPotionID == 15)
		{
			
			return "B_BLIND.png";
		}
		else if(GetPotionID == 17)
		{
			
			return "B_HUNGER.png";
		}
		else if(GetPotionID == 19)
		{
			
			return "B_POISON.png";
		}
		else if(GetPotionID == 2)
		{
			
			return "B_SLOW.png";
		}
		else if(GetPotionID == 4)
		{
			
			return "B_FATIGUE.png";
		}
		else if(GetPotionID == 18)
		{
			
			return "B_WEAK.png";
		}
		else if(GetPotionID == 20)
		{
			
			return "B_WITHER.png";
		}
		
		return null;
	}
	
	private void SetParty(Object[] List)
	{
		int PartySize = 0;
		for (Object Member : List )
		{
			String PlayerName = Member.toString();
			if(!Viewer.getName().contains(PlayerName))
			{
				PartySize = PartySize+1;
			}
		}
	}
	
	/**
	 * Returns Boots_NONE.png for a null stack or for any material other than the five boot types;
	 * for example, DIAMOND_BOOTS gives Boots_DIAMOND.png.
	 */
	private String GetBoots(ItemStack Boots)
	{
		if(Boots != null)
		{
			Material MAT = Boots.getType();
			if(MAT == Material.LEATHER_BOOTS)
					return "Boots_LEATHER.png";
			else if(MAT == Material.CHAINMAIL_BOOTS)
					return "Boots_CHAIN.png";
			else if(MAT == Material.IRON_BOOTS)
					return "Boots_IRON.png";
			else if(MAT == Material.GOLD_BOOTS)
					return "Boots_GOLD.png";
			else if(MAT == Material.DIAMOND_BOOTS)
					return "Boots_DIAMOND.png";
		}
		return "Boots_NONE.png";
	}
	
	/**
	 * Same mapping for leggings: a null stack or any other material gives Legs_NONE.png, and
	 * IRON_LEGGINGS gives Legs_IRON.png.
	 */
	private String GetLegs(ItemStack Legs)
	{
		if(Legs != null)
		{
			Material MAT = Legs.getType();
			if(MAT ==  Material.LEATHER_LEGGINGS)
					return "Legs_LEATHER.png";
			else if(MAT == Material.CHAINMAIL_LEGGINGS)
					return "Legs_CHAIN.png";
			else if(MAT == Material.IRON_LEGGINGS)
					return "Legs_IRON.png";
			else if(MAT == Material.GOLD_LEGGINGS)
					return "Legs_GOLD.png";
			else if(MAT == Material.DIAMOND_LEGGINGS)
					return "Legs_DIAMOND.png";
		}
		return "Legs_NONE.png";
	}
	
	/**
	 * Same mapping for chestplates, falling back to Chest_NONE.png for a null stack or an
	 * unmatched material.
	 */
	private String GetChest(ItemStack Chest)
	{
		if(Chest != null)
		{
			Material MAT = Chest.getType();
			if(MAT ==  Material.LEATHER_CHESTPLATE)
					return "Chest_LEATHER.png";
			else if(MAT == Material.CHAINMAIL_CHESTPLATE)
					return "Chest_CHAIN.png";
			else if(MAT == Material.IRON_CHESTPLATE)
					return "Chest_IRON.png";
			else if(MAT == Material.GOLD_CHESTPLATE)
					return "Chest_GOLD.png";
			else if(MAT == Material.DIAMOND_CHESTPLATE)
					return "Chest_DIAMOND.png";
		}
		return "Chest_NONE.png";
	}
	
	/**
	 * Same mapping for helmets, falling back to Helm_NONE.png for a null stack or an unmatched
	 * material.
	 */
	private String GetHelm(ItemStack Helm)
	{
		if(Helm != null)
		{
			Material MAT = Helm.getType();
			if(MAT ==  Material.LEATHER_HELMET)
					return "Helm_LEATHER.png";
			else if(MAT == Material.CHAINMAIL_HELMET)
					return "Helm_CHAIN.png";
			else if(MAT == Material.IRON_HELMET)
					return "Helm_IRON.png";
			else if(MAT == Material.GOLD_HELMET)
					return "Helm_GOLD.png";
			else if(MAT == Material.DIAMOND_HELMET)
					return "Helm_DIAMOND.png";
		}
		return "Helm_NONE.png";
	}
	
}
