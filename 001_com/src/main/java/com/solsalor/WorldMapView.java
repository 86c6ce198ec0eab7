/*
 * Runs a world map view. initialize reads the map sections from an archive and binds the default
 * one. Each section change (changeSection or bindSection) creates a new CachedMapRenderer. render
 * and drawOverlay load that renderer's data lazily, and updateRenderedTiles then recenters the
 * view and resets its zoom. draw and dragTo take mouse input: they ease the zoom and the pan
 * target, fire script events when elements enter, stay in or leave view, and pan while dragging.
 * Highlight fading, the hidden-id sets and the cached player-marker image are state shared between
 * the setters and render.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.Point;
import net.runelite.api.RenderOverview;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMap;
import net.runelite.api.worldmap.WorldMapData;
import net.runelite.api.worldmap.WorldMapRenderer;

public class WorldMapView implements RenderOverview, WorldMap
{
	static final TextFont fontNone = Client.loadFont0();
	static final TextFont fontLeft = Client.loadFont1();
	static final TextFont fontRight = Client.loadFont2();
	static int elementCount;
	/**
	 * When non-null, drawMapImage paints a marker layer from it, and updateZoom snaps zoom
	 * straight to baseZoom instead of easing.
	 */
	static PlayerMarkers playerMarkers;
	/**
	 * Bumped by markPlayers; drawMapImage compares it with imageVersion to decide whether the
	 * cached marker image must be rebuilt.
	 */
	static int viewVersion = -1;
	static RegionTuple lastRegion;
	/**
	 * Entry i pairs with action slot i in drawTooltips; queueAction maps these same values to
	 * event types 10 to 14.
	 */
	final int[] menuOpcodes = {1008, 1009, 1010, 1011, 1012};
	public boolean showCoords;
	Archive mapArchive;
	Archive spriteArchive;
	Archive iconArchive;
	TextFont font;
	HashMap<Align, TextFont> iconsByKey;
	AbstractSprite[] spriteArray;
	HashMap sectionsByName;
	WorldMapSection defaultSection;
	WorldMapSection hoverSection;
	WorldMapSection currentSection;
	CachedMapRenderer renderer;
	NameResolver nameResolver;
	/**
	 * centerX and centerY are section-local: absolute coordinate minus the section's minChunk
	 * times 64. For example, minChunkX 10 and absolute x 3200 give 3200 - 640 = 2560.
	 */
	int centerX;
	int centerY;
	/**
	 * -1 in either target field means no pan target; hasTarget checks both.
	 */
	int targetX = -1;
	int targetY = -1;
	/**
	 * zoom is the current scale, eased toward baseZoom, which is the requested scale.
	 */
	float zoom;
	float baseZoom;
	/**
	 * Last view size in map units, saved by render and read back by updateDrag to find the
	 * viewport centre.
	 */
	int lastDrawX = -1;
	int lastDrawY = -1;
	/**
	 * Despite the name, render stores its viewport origin here, not the mouse position.
	 */
	int mouseX = -1;
	int mouseY = -1;
	int fadeLevels = 3;
	int fadeTicks = 50;
	boolean keepFade = false;
	HashSet highlightedIds = null;
	/**
	 * fadeTick counts render calls within a step; fadeStep counts completed steps of fadeTicks
	 * each.
	 */
	int fadeStep = -1;
	int fadeTick = -1;
	/**
	 * The map center and the screen point captured when a drag press starts; -1 means no drag is
	 * in progress.
	 */
	int anchorX = -1;
	int anchorY = -1;
	int dragX = -1;
	int dragY = -1;
	long lastDragTime;
	int lastDragX;
	int lastDragY;
	boolean smoothDrag = true;
	/**
	 * hiddenAll is the union of hiddenIds and hiddenCategoryIds, rebuilt by rebuildHidden and
	 * passed to drawElements.
	 */
	HashSet hiddenIds = new HashSet();
	HashSet hiddenCategories = new HashSet();
	HashSet hiddenCategoryIds = new HashSet();
	HashSet hiddenAll = new HashSet();
	boolean suspended = false;
	int lastRedrawTime = 0;
	List pendingList;
	Iterator pendingIterator;
	/**
	 * Elements hit-tested in the previous redraw pass of draw, used to tell enter, stay and leave
	 * apart.
	 */
	HashSet prevVisible;
	TileCoord hoverCoord;
	AbstractSprite mapImage;
	int imageZoom;
	int imageX;
	int imageY;
	int imageVersion;
	public WorldMapView()
	{
		prevVisible = new HashSet();
		hoverCoord = null;
		showCoords = false;
		imageX = -1;
		imageY = -1;
		imageVersion = -1;
	}

	/**
	 * definitionBuffer is assigned before the ready check, so it is set even when this returns
	 * false and the caller must retry. Every index in group 35 gets a definition object; only
	 * files with data are decoded and have their bounds computed.
	 */
	public static boolean loadElements(Archive archive, Archive definitionBuffer)
	{
		MapElementDefinition.definitionBuffer = definitionBuffer;
		if (!archive.isReady())
		{
			return false;
		}
		elementCount = archive.getFileCount(35);
		MapElementDefinition.definitions = new MapElementDefinition[elementCount];
		for (int i = 0; i < elementCount; ++i)
		{
			byte[] data = archive.getFile(35, i);
			MapElementDefinition.definitions[i] = new MapElementDefinition(i);
			if (data != null)
			{
				MapElementDefinition.definitions[i].decode(new Buffer(data));
				MapElementDefinition.definitions[i].computeBounds();
			}
		}
		return true;
	}

	/**
	 * Types 10 to 17 cover every event type this class assigns: 10 to 14 in queueAction and 15 to
	 * 17 in draw.
	 */
	public static boolean isMapElementType(int nodeType)
	{
		if (nodeType == 10 || nodeType == 11 || nodeType == 12 || nodeType == 13 || nodeType == 14 ||
				nodeType == 15 || nodeType == 16 || nodeType == 17)
		{
			return true;
		}
		return false;
	}



	static void markPlayers(WorldView worldView) {

		// Sets viewVersion to PlayerUpdate.updateCount so that drawMapImage rebuilds the marker
		// image on its next pass. Each player position is shifted right by 7 (divided by 128) and
		// offset by baseX/baseY before being added.
		if(playerMarkers != null) {
			viewVersion = PlayerUpdate.updateCount;
			playerMarkers.clear();
			for (int i = 0; i < worldView.playerIndices.length; i++) {
				int v = worldView.playerIndices[i];
				if(worldView.players.get(v) != null) {
					playerMarkers.addMarker((((Player) worldView.players.get(v)).x >> 7) + worldView.baseX, (((Player) worldView.players.get(v)).y >> 7) + worldView.baseY);
				}
			}
		}
	}

	static void addIcon(int sectionId, TileCoord target, boolean skipPlayer)
	{
		// The local player's tile is the preferred target. setHoverTarget falls back to target
		// when skipPlayer is true or the player is outside the section.
		WorldMapSection section = CachedMapRenderer.getShared().getSectionById(sectionId);
		int plane = Client.topLevelWorldView.plane;
		int playerX = (Client.localPlayer.x >> 7) + Client.topLevelWorldView.baseX;
		int playerY = (Client.localPlayer.y >> 7) + Client.topLevelWorldView.baseY;
		TileCoord playerCoord = new TileCoord(plane, playerX, playerY);
		CachedMapRenderer.getShared().setHoverTarget(section, playerCoord, target, skipPlayer);
	}

	public void initialize(Archive mapArchive, Archive spriteArchive, Archive iconArchive, TextFont font, AbstractSprite[] spriteArray)
	{
		this.spriteArray = spriteArray;
		// In GPU mode every non-null sprite is cast to PixelSprite and refreshed before use.
		if (Client.isGpuMode)
		{
			for (AbstractSprite image : this.spriteArray)
			{
				if (image != null)
				{
					((PixelSprite) image).refresh();
				}
			}
		}
		this.mapArchive = mapArchive;
		this.spriteArchive = spriteArchive;
		this.iconArchive = iconArchive;
		this.font = font;
		iconsByKey = new HashMap();
		iconsByKey.put(Align.NONE, Client.loadFont0());
		iconsByKey.put(Align.LEFT, Client.loadFont1());
		iconsByKey.put(Align.RIGHT, Client.loadFont2());
		nameResolver = new NameResolver(mapArchive);
		// Sections are read from every file of the group named LayerType.DETAILS.name and keyed by
		// name, so a later file with a duplicate name replaces the earlier one. The last section
		// whose isMembers() is true becomes defaultSection.
		int groupId = this.mapArchive.getIndex(LayerType.DETAILS.name);
		int[] fileIds = this.mapArchive.getGroupFileIds(groupId);
		sectionsByName = new HashMap(fileIds.length);
		for (int i = 0; i < fileIds.length; ++i)
		{
			Buffer reader = new Buffer(this.mapArchive.getFile(groupId, fileIds[i]));
			WorldMapSection section = new WorldMapSection();
			section.load(reader, fileIds[i]);
			sectionsByName.put(section.getName(), section);
			if (section.isMembers())
			{
				defaultSection = section;
			}
		}
		// Binds the default section and recenters on it; hoverSection is cleared afterwards so the
		// next setSection call counts as a change.
		changeSection(defaultSection);
		hoverSection = null;
	}

	public void onAttach()
	{
	}

	public void draw(int mouseX, int mouseY, boolean redraw, int offsetX, int offsetY, int width, int height)
	{
		if (nameResolver.isLoaded())
		{
			// Zoom and target easing advance on every call, whether or not redraw is set.
			updateZoom();
			updateTarget();
			if (redraw)
			{
				int viewWidth = (int) Math.ceil(width / zoom);
				int viewHeight = (int) Math.ceil(height / zoom);
				// The hit-test window is one map unit wider than the view on each side. Set
				// membership below relies on MapElementHitTest's equals and hashCode.
				List list = renderer.getIconsAt(centerX - viewWidth / 2 - 1, centerY - viewHeight / 2 - 1, viewWidth / 2 + centerX + 1, viewHeight / 2 + centerY + 1, offsetX, offsetY, width, height, mouseX, mouseY);
				HashSet set = new HashSet();
				for (MapElementHitTest element : (List<MapElementHitTest>) list)
				{
					set.add(element);
					ClientScriptEvent event = new ClientScriptEvent();
					RegionTuple tuple = new RegionTuple(element.getSpriteId(), element.second, element.first);
					event.arguments = new Object[]{tuple, mouseX, mouseY};
					// Event type 17 is for an element still under the query, 15 for one newly
					// found; the loop after this sends 16 for elements that dropped out.
					if (prevVisible.contains(element))
					{
						event.type = 17;
					}
					else
					{
						event.type = 15;
					}
					ToneSynth.runScript(event);
				}
				for (MapElementHitTest element : (HashSet<MapElementHitTest>) prevVisible)
				{
					if (!set.contains(element))
					{
						ClientScriptEvent event = new ClientScriptEvent();
						RegionTuple tuple = new RegionTuple(element.getSpriteId(), element.second, element.first);
						event.arguments = new Object[]{tuple, mouseX, mouseY};
						event.type = 16;
						ToneSynth.runScript(event);
					}
				}
				prevVisible = set;
			}
		}
	}

	public void dragTo(int x, int y, boolean held, boolean pressed)
	{
		long now = MonotonicClock.currentTimeMillis();
		// Hover and click handling runs first, against the center as it was before this drag step
		// moves it.
		updateDrag(x, y, pressed, now);
		// Panning only happens with no active pan target and no SampleRecorder.regionLoader; any
		// other state cancels the drag.
		if (!hasTarget() && (pressed || held) && SampleRecorder.regionLoader == null)
		{
			if (pressed)
			{
				dragX = x;
				dragY = y;
				anchorX = centerX;
				anchorY = centerY;
			}
			if (anchorX != -1)
			{
				int dx = x - dragX;
				int dy = y - dragY;
				// Screen x moves the center the opposite way and screen y the same way. For
				// example, with baseZoom 2 a drag 20 pixels right lowers centerX by 10.
				setCenter(anchorX - (int) (dx / baseZoom), (int) (dy / baseZoom) + anchorY, false);
			}
		}
		else
		{
			resetDrag();
		}
		if (pressed)
		{
			lastDragTime = now;
			lastDragX = x;
			lastDragY = y;
		}
	}

	void updateDrag(int x, int y, boolean clicked, long time)
	{
		if (currentSection != null)
		{
			// Converts the screen point to map units around the center. For example, with zoom 2,
			// render origin 100 and view width 200, the centre pixel is 300, so x 340 gives (340 -
			// 100 - 200) / 2 = 20 and the point is centerX + 20. y is subtracted because map y
			// runs opposite to screen y.
			int mapX = (int) (centerX + (x - mouseX - getLastDrawX() * zoom / 2.0F) / zoom);
			int mapY = (int) (centerY - (y - mouseY - getLastDrawY() * zoom / 2.0F) / zoom);
			hoverCoord = currentSection.findTile(mapX + currentSection.getMinChunkX() * 64, mapY + currentSection.getMinChunkY() * 64);
			if (hoverCoord != null && clicked)
			{
				// When detailLevel is at least 2 and ObjectDefinition.flags 81 and 82 are both
				// set, a click on a resolved tile teleports to it on the current plane.
				if (Client.detailLevel >= 2 && ObjectDefinition.flags[82] && ObjectDefinition.flags[81])
				{
					ChatCommandHandler.teleport(hoverCoord.x, hoverCoord.y, Client.topLevelWorldView.plane);
				}
				else
				{
					int withinClick = 1;
					if (smoothDrag)
					{
						int dx = x - lastDragX;
						int dy = y - lastDragY;
						// With smoothDrag on, a click more than 500 ms or more than 25 pixels from
						// the last press does not count as within range; with it off, every click
						// counts.
						if (time - lastDragTime > 500L || dx < -25 || dx > 25 || dy < -25 || dy > 25)
						{
							withinClick = 0;
						}
					}
					if (withinClick != 0)
					{
						lastDragTime = 0L;
					}
				}
			}
		}
		else
		{
			hoverCoord = null;
		}
	}

	void updateZoom()
	{
		if (playerMarkers != null)
		{
			zoom = baseZoom;
		}
		else
		{
			// Moves zoom 1/30 of its own value toward baseZoom per call and clamps so it never
			// overshoots. For example, zoom 1 and baseZoom 2 give about 1.033.
			if (zoom < baseZoom)
			{
				zoom = Math.min(baseZoom, zoom / 30.0F + zoom);
			}
			if (zoom > baseZoom)
			{
				zoom = Math.max(baseZoom, zoom - zoom / 30.0F);
			}
		}
	}

	void updateTarget()
	{
		if (hasTarget())
		{
			int dx = targetX - centerX;
			int dy = targetY - centerY;
			if (dx != 0)
			{
				// Dividing by min(8, |d|) moves 1/8 of the remaining distance once it is at least
				// 8, otherwise exactly one unit. For example, 40 gives a step of 5, 12 gives 1 and
				// 5 gives 1, so the target is always reached.
				dx /= Math.min(8, Math.abs(dx));
			}
			if (dy != 0)
			{
				dy /= Math.min(8, Math.abs(dy));
			}
			setCenter(dx + centerX, dy + centerY, true);
			// The target is cleared once reached, which ends the easing and re-enables drag
			// panning.
			if (targetX == centerX && centerY == targetY)
			{
				targetX = -1;
				targetY = -1;
			}
		}
	}

	final void setCenter(int centerX, int centerY, boolean reset)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		MonotonicClock.currentTimeMillis();
		if (reset)
		{
			resetDrag();
		}
	}

	final void resetDrag()
	{
		dragY = -1;
		dragX = -1;
		anchorY = -1;
		anchorX = -1;
	}

	boolean hasTarget()
	{
		return targetX != -1 && targetY != -1;
	}

	public WorldMapSection findSection(int plane, int x, int y)
	{
		// Scans in HashMap order and returns the first section that contains the position, so the
		// result among overlapping sections is not defined by load order.
		Iterator iterator = sectionsByName.values().iterator();
		WorldMapSection section;
		do
		{
			if (!iterator.hasNext())
			{
				return null;
			}
			section = (WorldMapSection) iterator.next();
		}
		while (!section.containsPosition(plane, x, y));
		return section;
	}

	/**
	 * Same scan as findSection, but it tests only x and y through containsChunkPosition.
	 */
	public WorldMapSection findSectionAt(int x, int y)
	{
		Iterator iterator = sectionsByName.values().iterator();
		WorldMapSection section;
		do
		{
			if (!iterator.hasNext())
			{
				return null;
			}
			section = (WorldMapSection) iterator.next();
		}
		while (!section.containsChunkPosition(x, y));
		return section;
	}

	public void setSection(int plane, int x, int y, boolean force)
	{
		WorldMapSection section = findSection(plane, x, y);
		// When no section contains the point, nothing happens unless force is set, in which case
		// defaultSection is used.
		if (section == null)
		{
			if (!force)
			{
				return;
			}
			section = defaultSection;
		}
		int changed = 0;
		if (section != hoverSection || force)
		{
			hoverSection = section;
			changeSection(section);
			changed = 1;
		}
		if (changed != 0 || force)
		{
			// Recenters on the given point after a section change or when forced; changeSection
			// has already centered on the section's default position.
			updateRenderedTiles(plane, x, y);
		}
	}

	public void flyTo(int packed)
	{
		TileCoord target = new TileCoord(packed);
		// The section comes from CachedMapRenderer.getShared().findSectionAt. A target outside
		// every section is ignored.
		WorldMapSection section = CachedMapRenderer.getShared().findSectionAt(target.x, target.y);
		if (section == null)
		{
			return;
		}
		changeSection(section);
		setTarget(target.x, target.y);
		// Takes the first easing step immediately after the target is set.
		updateTarget();
		Client.mapTimer = 200;
	}

	public void setSectionById(int id)
	{
		WorldMapSection section = getSectionById(id);
		if (section != null)
		{
			changeSection(section);
		}
	}

	public int getSectionId()
	{
		return currentSection == null ? -1 : currentSection.getId();
	}

	public WorldMapSection getCurrentSection()
	{
		return currentSection;
	}

	void changeSection(WorldMapSection section)
	{
		// Only rebinds when the section differs from the current one, so the view keeps its
		// position when the same section is requested again.
		if (currentSection == null || section != currentSection)
		{
			bindSection(section);
			updateRenderedTiles(-1, -1, -1);
		}
	}

	void bindSection(WorldMapSection currentSection)
	{
		this.currentSection = currentSection;
		// A new renderer drops all loaded map data. render and drawOverlay reload it lazily, and
		// any renderer reference handed out earlier becomes stale.
		renderer = new CachedMapRenderer(spriteArray, iconsByKey, spriteArchive, iconArchive);
		nameResolver.setText(this.currentSection.getName());
	}

	public void setHoverTarget(WorldMapSection section, TileCoord preferred, TileCoord fallback, boolean skipPreferred)
	{
		if (section != null)
		{
			// Binds without the default recentering of changeSection, because the branch below
			// recenters on the chosen coordinate.
			if (currentSection == null || section != currentSection)
			{
				bindSection(section);
			}
			if (!skipPreferred && currentSection.containsPosition(preferred.plane, preferred.x, preferred.y))
			{
				updateRenderedTiles(preferred.plane, preferred.x, preferred.y);
			}
			else
			{
				updateRenderedTiles(fallback.plane, fallback.x, fallback.y);
			}
		}
	}

	void updateRenderedTiles(int plane, int x, int y)
	{
		if (currentSection != null)
		{
			// getElementData gives absolute coordinates in tile[0] and tile[1]. If the point is
			// not in the section, the section's own plane and position are used instead.
			int[] tile = currentSection.getElementData(plane, x, y);
			if (tile == null)
			{
				tile = currentSection.getElementData(currentSection.getPlane(), currentSection.getX(), currentSection.getY());
			}
			setCenter(tile[0] - currentSection.getMinChunkX() * 64, tile[1] - currentSection.getMinChunkY() * 64, true);
			targetX = -1;
			targetY = -1;
			// Resets any pan target and both zoom values to the level from getTextColor(). It also
			// drops the firstElement/nextElement snapshot and the renderer's icon index, since
			// both belong to the old position.
			zoom = zoomForLevel(currentSection.getTextColor());
			baseZoom = zoom;
			pendingList = null;
			pendingIterator = null;
			renderer.clearIconIndex();
		}
	}

	public void render(int x, int y, int width, int height, int time)
	{
		// The clip is saved before any drawing so it can be restored once the map is drawn.
		int[] clip = new int[4];
		if (GlRenderer.enabled)
		{
			ClipDrawing.saveClip(clip);
			ClipDrawing.setBounds(x, y, x + width, y + height);
			ClipDrawing.fillRect(x, y, width, height, -16777216);
		}
		else
		{
			ClipDrawing.saveClip(clip);
			WidgetRenderer.narrowClip(x, y, x + width, y + height);
			Rasterizer.fillRect(x, y, width, height, -16777216, (byte) 0);
		}
		int stage = nameResolver.getStage();
		// Loading stages below 100 show only a progress bar.
		if (stage < 100)
		{
			drawLoadingPanel(x, y, width, height, stage);
		}
		else
		{
			if (!renderer.isLoaded())
			{
				renderer.load(mapArchive, currentSection.getName(), true);
				if (!renderer.isLoaded())
				{
					return;
				}
			}


			if (!GlRenderer.enabled)
				Rasterizer.fillRect(x, y, width, height, renderer.getMapPlane(), (byte) 0);

			// Each render call advances fadeTick; each full fadeTicks calls finish one fade step.
			// With the defaults 50 and 3, a highlight is cleared after 150 render calls unless
			// keepFade is set.
			if (highlightedIds != null)
			{
				++fadeTick;
				if (fadeTick % fadeTicks == 0)
				{
					fadeTick = 0;
					++fadeStep;
				}
				if (fadeStep >= fadeLevels && !keepFade)
				{
					highlightedIds = null;
				}
			}
			// The view size in map units is the pixel size divided by zoom, rounded up. For
			// example, width 400 at zoom 2 spans centerX - 100 to centerX + 100.
			int viewWidth = (int) Math.ceil(width / zoom);
			int viewHeight = (int) Math.ceil(height / zoom);
			renderer.drawMap(centerX - viewWidth / 2, centerY - viewHeight / 2, viewWidth / 2 + centerX, viewHeight / 2 + centerY, x, y, x + width, y + height);
			if (!suspended)
			{
				boolean redraw = false;
				// Elements are asked to redraw at most once per 100 units of the time argument.
				if (time - lastRedrawTime > 100)
				{
					lastRedrawTime = time;
					redraw = true;
				}
				renderer.drawElements(centerX - viewWidth / 2, centerY - viewHeight / 2, viewWidth / 2 + centerX, viewHeight / 2 + centerY, x, y, x + width, y + height, hiddenAll, highlightedIds, fadeTick, fadeTicks, redraw);
			}
			drawMapImage(x, y, width, height, viewWidth, viewHeight);
			if (Client.detailLevel > 2 && showCoords && hoverCoord != null)
			{
				font.drawString("Coord: " + hoverCoord, (GlRenderer.enabled ? ClipDrawing.width : ClipDrawing.width) + 150, (GlRenderer.enabled ? ClipDrawing.height : ClipDrawing.height) + 20, 16776960, -1);
			}
			// These values are read back by updateDrag to map mouse positions to tiles.
			lastDrawX = viewWidth;
			lastDrawY = viewHeight;
			mouseX = x;
			mouseY = y;
			if (GlRenderer.enabled)
			{
				ClipDrawing.restoreClipState(clip);
			}
			else
			{
				WidgetRenderer.restoreClip(clip);
			}
		}
	}

	boolean isClipped(int width, int height, int drawX, int drawY, int viewWidth, int viewHeight)
	{
		// Returns false, meaning the cached image can be reused, only when it has the same size,
		// renderer zoom and marker version and its placement still covers the view; every other
		// case asks for a rebuild.
		if (mapImage == null)
		{
			return true;
		}
		if (mapImage.width == width && mapImage.height == height)
		{
			if (renderer.zoom != imageZoom)
			{
				return true;
			}
			else if (imageVersion != viewVersion)
			{
				return true;
			}
			else if (drawX <= 0 && drawY <= 0)
			{
				return drawX + width < viewWidth || height + drawY < viewHeight;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	void drawMapImage(int x, int y, int width, int height, int viewWidth, int viewHeight)
	{
		if (playerMarkers != null)
		{
			// The image is padded by 512 pixels, 256 on each side, and margin is that padding
			// expressed in map units. For example, renderer.zoom 4 gives a margin of 64 units, or
			// 256 pixels.
			int margin = 512 / (renderer.zoom * 2);
			int paddedWidth = width + 512;
			int paddedHeight = height + 512;
			float scale = 1.0f;
			int imageWidth = (int) (paddedWidth / scale);
			int imageHeight = (int) (paddedHeight / scale);
			int originX = getOriginX() - viewWidth / 2 - margin;
			int originY = getOriginY() - viewHeight / 2 - margin;
			// Offsets the cached image by how far the view has moved since imageX and imageY were
			// captured. y uses the opposite sign because map y runs against screen y.
			int drawX = x - (originX + margin - imageX) * renderer.zoom;
			int drawY = y - renderer.zoom * (margin - (originY - imageY));
			if (isClipped(imageWidth, imageHeight, drawX, drawY, width, height))
			{
				// A same-size image is cleared in place; any other size gets a new sprite of the
				// right kind for the renderer.
				if (mapImage != null && mapImage.width == imageWidth && mapImage.height == imageHeight)
				{
					Arrays.fill((GlRenderer.enabled ? (GlSprite)mapImage : (PixelSprite)mapImage).getPixels(), 0);
				}
				else
				{
					mapImage = GlRenderer.enabled ? new GlSprite(imageWidth, imageHeight) : new PixelSprite(imageWidth, imageHeight);
				}
				imageX = getOriginX() - viewWidth / 2 - margin;
				imageY = getOriginY() - viewHeight / 2 - margin;
				imageZoom = renderer.zoom;
				// Paints the markers into the new image and records the zoom and version that
				// isClipped compares against.
				playerMarkers.setIcon(imageX, imageY, mapImage, imageZoom / scale);
				imageVersion = viewVersion;
				drawX = x - (margin + originX - imageX) * renderer.zoom;
				drawY = y - renderer.zoom * (margin - (originY - imageY));
			}
			// Darkens the viewport at alpha 128 before the marker image is drawn over it with
			// alpha 192.
			if (GlRenderer.enabled)
			{
				ClipDrawing.drawRectAlpha(x, y, width, height, 0, 128);
			}
			else
			{
				WidgetRenderer.fillRect(x, y, width, height, 0, 128);
			}
			if (1.0f == scale)
			{
				mapImage.drawTinted(drawX, drawY, 192);
			}
			else
			{
				mapImage.drawScaledRegion(drawX, drawY, (int) (scale * imageWidth), (int) (imageHeight * scale), 192);
			}
		}
	}

	public void drawOverlay(int x, int y, int width, int height)
	{
		if (nameResolver.isLoaded())
		{
			if (!renderer.isLoaded())
			{
				renderer.load(mapArchive, currentSection.getName(), true);
				if (!renderer.isLoaded())
				{
					return;
				}
			}
			// Draws icons with the same highlight and fade state that render uses.
			renderer.drawIcons(x, y, width, height, highlightedIds, fadeTick, fadeTicks);
		}
	}

	public void setZoomLevel(int level)
	{
		baseZoom = zoomForLevel(level);
	}

	/**
	 * Varp 1060's value (ConfigSprite.setConfig). No file tells its role; this project's own reading:
	 * it switches the repeat-click check of updateDrag (smoothDrag, which nothing else sets): on while
	 * the value is not 0.
	 */
	public void setValue(int value)
	{
		smoothDrag = value != 0;
	}

	void drawLoadingPanel(int x, int y, int width, int height, int loadingStage)
	{
		// The bar outline is 304 pixels wide and its fill is stage times 3, so stages 0 to 99 fill
		// up to 297 of the 300 inner pixels. For example, stage 50 fills 150 pixels.
		int fontOffset = 20;
		int centerX = width/2 + x;
		int centerY = height/2 + y - 18 - fontOffset;

		if (GlRenderer.enabled)
		{
			ClipDrawing.fillRect(x, y, width, height, -16777216);
			ClipDrawing.drawRectOutline(centerX - 152, centerY, 304, 34, -65536);
			ClipDrawing.fillRect(centerX-150, centerY + 2, loadingStage * 3, 30, -65536);
		}
		else
		{
			Rasterizer.fillRect(x, y, width, height, -16777216, (byte) 0);
			Rasterizer.drawRectOutline(centerX - 152, centerY, 304, 34, -65536, (byte) 0);
			Rasterizer.fillRect(centerX-150, centerY + 2, loadingStage * 3, 30, -65536, (byte) 0);
		}
		font.drawCenteredString("Loading...", centerX, fontOffset + centerY, -1, -1);
	}

	float zoomForLevel(int level)
	{
		// Maps the levels 25, 37, 50, 75 and 100 to scales 1, 1.5, 2, 3 and 4; any other level
		// gives 8.
		if (level == 25)
		{
			return 1.0f;
		}
		if (level == 37)
		{
			return 1.5f;
		}
		if (level == 50)
		{
			return 2.0f;
		}
		if (level == 75)
		{
			return 3.0f;
		}
		return (level == 100) ? 4.0f : 8.0f;
	}

	public int zoomLevel()
	{
		// The inverse of zoomForLevel, except that scale 8 reports 200. So setZoomLevel(60) reads
		// back as 200. These exact float comparisons work because every scale produced is exactly
		// representable.
		if (1.0 == baseZoom)
		{
			return 25;
		}
		if (baseZoom == 1.5)
		{
			return 37;
		}
		if (2.0 == baseZoom)
		{
			return 50;
		}
		if (baseZoom == 3.0)
		{
			return 75;
		}
		return (4.0 == baseZoom) ? 100 : 200;
	}

	public void resolveNames()
	{
		nameResolver.resolveStage();
	}

	public boolean isLoaded()
	{
		return nameResolver.isLoaded();
	}

	public WorldMapSection getSectionById(int id)
	{
		Iterator iterator = sectionsByName.values().iterator();
		WorldMapSection section;
		do
		{
			if (!iterator.hasNext())
			{
				return null;
			}
			section = (WorldMapSection) iterator.next();
		}
		while (section.getId() != id);
		return section;
	}

	public void setTarget(int x, int y)
	{
		// Positions outside the current section are ignored; accepted ones are stored
		// section-local for updateTarget to ease toward.
		if (currentSection != null && currentSection.containsChunkPosition(x, y))
		{
			targetX = x - currentSection.getMinChunkX() * 64;
			targetY = y - currentSection.getMinChunkY() * 64;
		}
	}

	public void moveTo(int x, int y)
	{
		if (currentSection != null)
		{
			// Jumps straight to the position with no easing and cancels any pan target and drag.
			setCenter(x - currentSection.getMinChunkX() * 64, y - currentSection.getMinChunkY() * 64, true);
			targetX = -1;
			targetY = -1;
		}
	}

	public void selectAt(int plane, int x, int y)
	{
		if (currentSection != null)
		{
			int[] tile = currentSection.getElementData(plane, x, y);
			if (tile != null)
			{
				setTarget(tile[0], tile[1]);
			}
		}
	}

	public void hoverAt(int plane, int x, int y)
	{
		if (currentSection != null)
		{
			int[] tile = currentSection.getElementData(plane, x, y);
			if (tile != null)
			{
				moveTo(tile[0], tile[1]);
			}
		}
	}

	/**
	 * Converts the section-local center back to absolute coordinates; without a section it returns
	 * -1.
	 */
	public int getOriginX()
	{
		return currentSection == null ? -1 : centerX + currentSection.getMinChunkX() * 64;
	}

	public int getOriginY()
	{
		return currentSection == null ? -1 : centerY + currentSection.getMinChunkY() * 64;
	}

	public TileCoord getCenterCoord()
	{
		return currentSection == null ? null : currentSection.findTile(getOriginX(), getOriginY());
	}

	public int getLastDrawX()
	{
		return lastDrawX;
	}

	public int getLastDrawY()
	{
		return lastDrawY;
	}

	public void setFadeLevels(int levels)
	{
		// Values below 1 are ignored, which keeps the modulo by fadeTicks in render from dividing
		// by zero.
		if (levels >= 1)
		{
			fadeLevels = levels;
		}
	}

	public void resetFadeLevels()
	{
		fadeLevels = 3;
	}

	public void setFadeTicks(int ticks)
	{
		if (ticks >= 1)
		{
			fadeTicks = ticks;
		}
	}

	public void resetFadeTicks()
	{
		fadeTicks = 50;
	}

	public void setKeepFade(boolean keepFade)
	{
		this.keepFade = keepFade;
	}

	public void highlightElement(int id)
	{
		// Replaces any current highlight and restarts the fade from its first step.
		highlightedIds = new HashSet();
		highlightedIds.add(id);
		fadeStep = 0;
		fadeTick = 0;
	}

	public void highlightCategory(int category)
	{
		highlightedIds = new HashSet();
		fadeStep = 0;
		fadeTick = 0;
		for (int i = 0; i < elementCount; ++i)
		{
			// Only definitions currently cached by CachedMapRenderer take part, and each
			// contributes its index, not its loop position.
			if (CachedMapRenderer.getCachedEntry(i) != null && CachedMapRenderer.getCachedEntry(i).category == category)
			{
				highlightedIds.add(CachedMapRenderer.getCachedEntry(i).index);
			}
		}
	}

	public void clearHighlight()
	{
		highlightedIds = null;
	}

	public void setElementHidden(int id, boolean visible)
	{
		// visible == false hides the id. An id also hidden through its category stays hidden after
		// it is shown here.
		if (!visible)
		{
			hiddenIds.add(id);
		}
		else
		{
			hiddenIds.remove(id);
		}
		rebuildHidden();
	}


	public void setCategoryHidden(int category, boolean visible)
	{
		if (!visible)
		{
			hiddenCategories.add(category);
		}
		else
		{
			hiddenCategories.remove(category);
		}
		// hiddenCategoryIds is filled from the definitions cached at call time, so definitions
		// cached later are not covered until this is called again.
		for (int i = 0; i < elementCount; ++i)
		{
			if ((CachedMapRenderer.getCachedEntry(i) != null) && (CachedMapRenderer.getCachedEntry(i).category == category))
			{
				int index = CachedMapRenderer.getCachedEntry(i).index;
				if (!visible)
				{
					hiddenCategoryIds.add(index);
				}
				else
				{
					hiddenCategoryIds.remove(index);
				}
			}
		}
		rebuildHidden();
	}

	public boolean isActive()
	{
		return !suspended;
	}

	public void setActive(boolean active)
	{
		// While suspended, render still draws the base map and marker image but skips
		// drawElements.
		suspended = !active;
	}

	public boolean isIdVisible(int id)
	{
		return !hiddenIds.contains(id);
	}

	public boolean isCategoryVisible(int category)
	{
		return !hiddenCategories.contains(category);
	}

	void rebuildHidden()
	{
		hiddenAll.clear();
		hiddenAll.addAll(hiddenIds);
		hiddenAll.addAll(hiddenCategoryIds);
	}

	public void drawTooltips(int x, int y, int width, int height, int mouseX, int mouseY)
	{
		if (nameResolver.isLoaded())
		{
			int viewWidth = (int) Math.ceil(width / zoom);
			int viewHeight = (int) Math.ceil(height / zoom);
			List list = renderer.getIconsAt(centerX - viewWidth / 2 - 1, centerY - viewHeight / 2 - 1, viewWidth / 2 + centerX + 1, viewHeight / 2 + centerY + 1, x, y, width, height, mouseX, mouseY);
			if (!list.isEmpty())
			{
				Iterator iterator = list.iterator();
				while (true)
				{
					if (!iterator.hasNext())
					{
						return;
					}
					MapElementHitTest element = (MapElementHitTest) iterator.next();
					MapElementDefinition definition = CachedMapRenderer.getCachedEntry(element.getSpriteId());
					boolean flag = false;
					// Walks the five action slots from last to first, adding a menu entry for each
					// non-null action with opcode 1008 + i and the packed coordinates.
					for (int i = menuOpcodes.length - 1; i >= 0; i--)
					{
						if (definition.actions[i] != null)
						{
							MenuFilter.createEntry((short) menuOpcodes[i], 0, element.getSpriteId(), definition.tooltip, element.second.pack(), definition.actions[i], element.first.pack());
							flag = true;
						}
					}
					// Stops after the first hit element that added at least one entry; elements
					// without any action are passed over.
					if (flag)
					{
						break;
					}
				}
			}
		}
	}

	public TileCoord findElementAt(int definitionId, TileCoord from)
	{
		if (!nameResolver.isLoaded())
		{
			return null;
		}
		else if (!renderer.isLoaded())
		{
			return null;
		}
		else if (!currentSection.containsChunkPosition(from.x, from.y))
		{
			return null;
		}
		else
		{
			// Searches the renderer's icon index for the given definition and returns the position
			// of the nearest element by squared distance. An exact match returns at once and ties
			// keep the earlier element. For example, from (10, 10), an element at (12, 10) with
			// distance 4 beats one at (13, 14) with distance 25.
			List list = (List) renderer.getIconIndex().get(definitionId);
			if (list != null && !list.isEmpty())
			{
				MapElementHitTest nearest = null;
				int nearestDistance = -1;
				for (MapElementHitTest element : (List<MapElementHitTest>) list)
				{
					int dx = element.first.x - from.x;
					int dy = element.first.y - from.y;
					int distance = dy * dy + dx * dx;
					if (distance == 0)
					{
						return element.first;
					}
					if (distance >= nearestDistance && nearest != null)
					{
						continue;
					}
					nearest = element;
					nearestDistance = distance;
				}
				return nearest.first;
			}
			return null;
		}
	}

	public void queueAction(int opcode, int definitionId, TileCoord from, TileCoord to)
	{
		ClientScriptEvent event = new ClientScriptEvent();
		RegionTuple tuple = new RegionTuple(definitionId, from, to);
		event.arguments = new Object[]{tuple};
		// Opcodes 1008 to 1012 become event types 10 to 14; any other opcode still runs the event
		// with the type a new event starts with.
		switch (opcode)
		{
			case 1008:
				event.type = 10;
				break;
			case 1009:
				event.type = 11;
				break;
			case 1010:
				event.type = 12;
				break;
			case 1011:
				event.type = 13;
				break;
			case 1012:
				event.type = 14;
				break;
			default:
				break;
		}
		ToneSynth.runScript(event);
	}

	public MapElementHitTest firstElement()
	{
		if (!nameResolver.isLoaded())
		{
			return null;
		}
		else if (!renderer.isLoaded())
		{
			return null;
		}
		else
		{
			// Flattens every list in the icon index into one snapshot, in HashMap order, for
			// nextElement to walk.
			HashMap map = renderer.getIconIndex();
			pendingList = new LinkedList();
			for (List list : (Collection<List>) map.values())
			{
				pendingList.addAll(list);
			}
			pendingIterator = pendingList.iterator();
			return nextElement();
		}
	}

	public MapElementHitTest nextElement()
	{
		// Returns null until firstElement has been called, and again after updateRenderedTiles
		// drops the snapshot. Entries with sprite id -1 are skipped.
		if (pendingIterator == null)
		{
			return null;
		}
		MapElementHitTest element;
		do
		{
			if (!pendingIterator.hasNext())
			{
				return null;
			}
			element = (MapElementHitTest) pendingIterator.next();
		}
		while (element.getSpriteId() == -1);
		return element;
	}

	@Override
	public Point getWorldMapPosition()
	{
		// Adds renderer.originX and originY to the section-local center.
		int x = centerX + renderer.originX;
		int y = centerY + renderer.originY;
		return new Point(x, y);
	}

	@Override
	public float getWorldMapZoom()
	{
		return zoom;
	}

	@Override
	public void setWorldMapPositionTarget(WorldPoint point)
	{
		// Works like setTarget but takes a WorldPoint; positions outside the current section are
		// ignored.
		if (currentSection != null && currentSection.containsChunkPosition(point.getX(), point.getY()))
		{
			targetX = point.getX() - currentSection.getMinChunkX() * 64;
			targetY = point.getY() - currentSection.getMinChunkY() * 64;
		}
	}

	@Override
	public WorldMapRenderer getWorldMapRenderer()
	{
		return renderer;
	}

	@Override
	public WorldMapRenderer getWorldMapManager()
	{
		return renderer;
	}

	@Override
	public void initializeWorldMap(WorldMapData worldMapData)
	{
		// The data must be a WorldMapSection; any other implementation fails the cast with a
		// ClassCastException.
		changeSection((WorldMapSection) worldMapData);
	}

	@Override
	public WorldMapData getWorldMapData()
	{
		return getCurrentSection();
	}
}
