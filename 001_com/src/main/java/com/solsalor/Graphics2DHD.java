/*
 * Turns AWT drawing calls into immediate-mode GL vertices on GlRenderer.gl, or into ClipDrawing
 * calls, in screen space. Colour, translate offset, alpha taken from an AlphaComposite, and line
 * width and dash taken from a BasicStroke are kept as fields and read by every later drawing call.
 * GL coordinates pass through the offset and then through pixelCenter and flipY, so screen y
 * (growing down) becomes GL y (growing up). Images are grabbed into ARGB pixel arrays and turned
 * into GlSprite objects, cached per image and alpha until ModelLoader.generation changes. Many
 * Graphics2D members only return a placeholder value, print a message or throw.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws through the shared GL context of GlRenderer, keeping its own colour, offset, alpha, line
 * width and dash state. Many Graphics2D members do nothing, return null or false, or throw.
 */
public class Graphics2DHD extends Graphics2D {

	/**
	 * Compared by identity in sizeOf to choose SMALL or BOLD; any other font, including null,
	 * counts as REGULAR.
	 */
	private static Font smallFont, boldFont;

	/**
	 * Built once per instance during construction, passing this object, and handed out by
	 * getFontMetrics according to sizeOf.
	 */
	private final FontMetrics smallMetrics = createMetrics(FontSize.SMALL);
	private final FontMetrics regularMetrics = createMetrics(FontSize.REGULAR);
	private final FontMetrics boldMetrics = createMetrics(FontSize.BOLD);

	/**
	 * Keyed by image plus alpha, so the same image drawn at two alpha levels gets two sprites;
	 * imageCacheKey holds the ModelLoader.generation the entries were built under, and cachedImage
	 * clears the map when it differs.
	 */
	private final Map<ImageKey, GlSprite> imageCache = new LruMap(this, 256, .75f, true);
	private int imageCacheKey = ModelLoader.generation;

	private Color color = Color.BLACK;
	private FontSize fontSize = FontSize.REGULAR;
	private Font font;

	/**
	 * Set by translate(int, int) and added to every coordinate before conversion to GL or
	 * ClipDrawing space.
	 */
	private int offsetX;
	private int offsetY;

	private Composite composite = AlphaComposite.SrcOver;
	/**
	 * Opacity 0 to 255, derived in setComposite; it is applied only to image pixels in
	 * cachedImage, not to shape or text colour.
	 */
	private int alpha = 255;

	private Stroke stroke = new BasicStroke(1.0F);
	/**
	 * lineWidth sets how many offset passes draw, drawLine and drawOval make; a null dashArray
	 * means solid lines.
	 */
	private float lineWidth = 1F;
	private float[] dashArray = null;

	/**
	 * Shifts x by 0.3 before it goes to GL; flipY adds the same 0.3 to y before flipping, so both
	 * axes are shifted alike.
	 */
	private float pixelCenter(float val) {
		return val + .3f;
	}

	// Converts a screen y coordinate to GL coordinates, where y grows upwards
	private float flipY(float val) {
		// Example: canvasHeight 600 and y 10 give 600 - 10.3 = 589.7.
		return (GlRenderer.canvasHeight - (val + .3f));
	}

	/**
	 * Double versions used by fill, which collects its vertices as doubles for earcut.
	 */
	private double pixelCenter(double val) {
		return val + .3;
	}

	private double flipY(double val) {
		return (GlRenderer.canvasHeight - (val + .3));
	}

	/**
	 * Only the arc width sets the radius (ry = rx), so every arc is drawn circular. The extent is
	 * clamped to ±360 degrees and split into quads, 100 for a full circle: 90 degrees gives
	 * ceil(25) = 25 quads. Each quad fills the band between radius - lineWidth/2 and radius +
	 * lineWidth/2, which gives the stroke its thickness.
	 */
	private void drawArcShape(Arc2D arc) {
		GlRenderer.setupUiFrame();
		GL2 gl = GlRenderer.gl;

		double rx = arc.getWidth() / 2;
		double ry = rx;

		double angle = Math.max(-360, Math.min(360, arc.getAngleExtent()));

		int detail = (int) Math.ceil(100d * Math.abs(angle / 360d));

		double centerX = arc.getCenterX();
		double centerY = arc.getCenterY();

		double angleStart;
		double halfAngle;

		// Both branches walk the same angular range with a negative step. For start 0 and extent
		// 90, a positive extent starts at π/2 and steps -π/50 down to 0; a negative extent starts
		// at the start angle and steps further negative. A zero extent gives detail 0 and an empty
		// glBegin/glEnd pair.
		if(angle < 0) {
			angleStart = arc.getAngleStart() * Math.PI / 180;
			halfAngle = angle * Math.PI / 180;
		} else {
			angleStart = (arc.getAngleStart() + angle) * Math.PI / 180;
			halfAngle = -angle * Math.PI / 180;
		}

		gl.glBegin(GL2.GL_QUADS);
		// Colour components 0 to 255 are cast to byte; glColor4ub reads them as unsigned, so 200
		// becomes (byte)-56 yet still means 200.
		gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());

		for(int i = 0; i < detail; i++) {
			double part = i * halfAngle / (double)detail;
			// Vertex order is outer then inner at the current angle, then inner then outer at the
			// next angle, so the four points wind around one quad. Screen y subtracts the sine
			// term, so growing angles go upwards on screen.
			gl.glVertex2f(pixelCenter(offsetX + (float) (centerX + (rx + (lineWidth / 2d)) * Math.cos(part + angleStart))), flipY(offsetY + (float) (centerY - (ry + (lineWidth / 2d)) * Math.sin(part + angleStart))));
			gl.glVertex2f(pixelCenter(offsetX + (float) (centerX + (rx - (lineWidth / 2d)) * Math.cos(part + angleStart))), flipY(offsetY + (float) (centerY - (ry - (lineWidth / 2d)) * Math.sin(part + angleStart))));
			part += halfAngle / (double)detail;
			gl.glVertex2f(pixelCenter(offsetX + (float) (centerX + (rx - (lineWidth / 2d)) * Math.cos(part + angleStart))), flipY(offsetY + (float) (centerY - (ry - (lineWidth / 2d)) * Math.sin(part + angleStart))));
			gl.glVertex2f(pixelCenter(offsetX + (float) (centerX + (rx + (lineWidth / 2d)) * Math.cos(part + angleStart))), flipY(offsetY + (float) (centerY - (ry + (lineWidth / 2d)) * Math.sin(part + angleStart))));
		}

		gl.glEnd();
	}

	/**
	 * Step between the repeated passes of thick lines; the loops that use it end only if it is
	 * positive. Outside scaled mode it is 1, so a width-3 line gets passes at offsets 0, 1 and 2.
	 * In scaled mode with lineScalePercent 50 it is 1.5, giving passes at 0 and 1.5.
	 */
	private float lineStep() {
		if(!Client.scaledMode) {
			return 1.0f;
		}
		float factor = 1 / Client.zoomFactor;
		if(factor == 0) {
			return Math.min(Client.scaleWidthPercent / 100f, Client.scaleHeightPercent / 100f);
		}
		return 1.0f + Client.lineScalePercent / 100f;
	}

	@Override
	public void draw(Shape shape) {
		if(shape instanceof Arc2D) {
			drawArcShape((Arc2D)shape);
			return;
		}

		GlRenderer.setupUiFrame();
		GL2 gl = GlRenderer.gl;
		for(float offset = 0; offset < lineWidth; offset += lineStep()) {
			gl.glBegin(GL2.GL_LINE_LOOP);
			gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());
			PathIterator iterator = shape.getPathIterator(null);
			float[] f = new float[6];
			float lastX = 0, lastY = 0;
			while(!iterator.isDone()) {
				int type = iterator.currentSegment(f);
				switch(type) {
				case PathIterator.SEG_MOVETO:
					// Ends the current loop and opens a new one so separate subpaths are not
					// joined; the first MOVETO ends the loop opened before the iteration, which
					// then has no vertices.
					gl.glEnd();
					gl.glBegin(GL2.GL_LINE_LOOP);
					gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());
					// The subpath start is remembered so SEG_CLOSE can return to it.
					lastX = pixelCenter(offsetX + f[0]);
					lastY = flipY(offsetY + f[1]);
					gl.glVertex2f(lastX + offset, lastY + offset);
					break;
				case PathIterator.SEG_LINETO:
					gl.glVertex2f(pixelCenter(offsetX + f[0]) + offset, flipY(offsetY + f[1]) + offset);
					break;
				case PathIterator.SEG_CLOSE:
					gl.glVertex2f(lastX + offset, lastY + offset);
					break;
				}
				iterator.next();
			}
			gl.glEnd();
		}
	}

	@Override
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
		return false;
	}

	@Override
	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {

	}

	@Override
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {

	}

	@Override
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {

	}

	/**
	 * Picks the text renderer for the size chosen by the last setFont.
	 */
	private TextFont textRenderer() {
		return fontRenderer(fontSize);
	}

	/**
	 * Maps each size to the matching renderer from Client; any other value falls back to the
	 * regular renderer.
	 */
	TextFont fontRenderer(FontSize size) {
		switch(size) {
		case SMALL:
			return Client.getSmallFontRenderer();
		case REGULAR:
			return Client.getRegularFontRenderer();
		case BOLD:
			return Client.getBoldFontRenderer();
		default:
			return Client.getRegularFontRenderer();
		}
	}

	@Override
	public void drawString(String str, int x, int y) {
		int color = argbColor();
		int endX = x + getFontMetrics().stringWidth(str);
		textRenderer().drawString(str, offsetX + endX, offsetY + y, color, -1);
	}

	@Override
	public void drawString(String str, float x, float y) {
		// Float coordinates are truncated toward zero before drawing.
		drawString(str, (int) x, (int) y);
	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		throw new RuntimeException("Not implemented");
	}

	private GlSprite cachedImage(Image img) {
		return cachedImage(img, false);
	}

	/**
	 * Returns the sprite for this image at the current alpha, building and caching it on a miss.
	 * When the callbacks report the image as still loading asynchronously, a callback is
	 * registered that re-enters with asyncCalled true to build and cache the sprite, and null is
	 * returned so the caller draws nothing this time.
	 */
	private GlSprite cachedImage(Image img, boolean asyncCalled) {
		// The generation check runs first so sprites built under an earlier generation are never
		// returned.
		if(ModelLoader.generation != imageCacheKey) {
			imageCache.clear();
			imageCacheKey = ModelLoader.generation;
		}
		ImageKey wrappedimg = new ImageKey(img, alpha);
		if(imageCache.containsKey(wrappedimg)) {
			return imageCache.get(wrappedimg);
		}

		if(!asyncCalled && Client.getInstance().getCallbacks().isAsyncBufferedImage(img)) {
			Client.getInstance().getCallbacks().runAsyncBufferedImageOnLoaded(img, () -> {
				cachedImage(img, true);
			});
			return null;
		}
		int w = img.getWidth(null);
		int h = img.getHeight(null);

		int pixels[] = new int[w * h];

		try {
			PixelGrabber pixelgrabber = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
			// Asks PixelGrabber for 32-bit ARGB pixels (alpha in the top byte) whatever the source
			// colour model.
			pixelgrabber.setColorModel(new DirectColorModel(32, 0xff0000, 0xff00, 0xff, 0xff000000));
			pixelgrabber.grabPixels();

			// Fully transparent pixels stay 0; every other pixel gets its alpha replaced by the
			// current alpha. With alpha 255, 0x80FF0000 becomes 0xFFFF0000, so partial
			// transparency in the source is not kept.
			for(int i = 0; i < pixels.length; i++) {
				if((pixels[i] & 0xFF000000) == 00) {
					pixels[i] = 0x00000000;
				} else {
					pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
				}
			}

		} catch(InterruptedException e) {
			e.printStackTrace();
		}

		GlSprite wrappedImage = new GlSprite(w, h, 0, 0, w, h, pixels, true);
		imageCache.put(wrappedimg, wrappedImage);
		return wrappedImage;
	}

	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		GlSprite wrappedImage = cachedImage(img);
		if(wrappedImage == null) {
			return false;
		}
		wrappedImage.drawAt((offsetX + x), (offsetY + y));
		return true;
	}

	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		GlSprite wrappedImage = cachedImage(img);
		if(wrappedImage == null) {
			return false;
		}
		wrappedImage.drawSized(offsetX + x, offsetY + y, width, height);
		return true;
	}

	@Override
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		return false;
	}

	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		return false;
	}

	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		return false;
	}

	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
		return false;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {

	}

	@Override
	public void drawGlyphVector(GlyphVector g, float x, float y) {

	}

	/**
	 * Cubic Bezier in Bernstein form: t = 0 gives p1, t = 1 gives p4, and t = 0.5 gives (p1 + 3p2
	 * + 3p3 + p4) / 8.
	 */
	private double bezier(double t, double p1, double p2, double p3, double p4) {
		return (1 - t) * (1 - t) * (1 - t) * p1 + 3 * t * (1 - t) * (1 - t) * p2 + 3 * t * t * (1 - t) * p3 + t * t * t * p4;
	}

	@Override
	public void fill(Shape shape) {
		List<Double> vertexArray = new ArrayList<>();

		PathIterator iterator = shape.getPathIterator(null);
		double f[] = new double[6];
		double lastX = 0, lastY = 0;
		while(!iterator.isDone()) {
			int type = iterator.currentSegment(f);
			switch(type) {
			case PathIterator.SEG_MOVETO:
			case PathIterator.SEG_LINETO:
			// SEG_CLOSE fills no coordinates, so this case re-adds what f still holds from the
			// previous segment.
			case PathIterator.SEG_CLOSE: {
				vertexArray.add(pixelCenter(offsetX + f[0]));
				vertexArray.add(flipY(offsetY + f[1]));
				break;
			}
			case PathIterator.SEG_CUBICTO: {
				// The curve starts from the last vertex already in the list, which is already in
				// GL coordinates, while the control points are converted here.
				lastX = vertexArray.get(vertexArray.size() - 2);
				lastY = vertexArray.get(vertexArray.size() - 1);

				int vert = 10;
				// Ten samples at t = 0, 1/9, ..., 1; the t = 0 sample repeats the start vertex.
				for(int v = 0; v < vert; v++) {
					double t = v / (double) (vert - 1);
					vertexArray.add(bezier(t, lastX, pixelCenter(offsetX + f[0]), pixelCenter(offsetX + f[2]), pixelCenter(offsetX + f[4])));
					vertexArray.add(bezier(t, lastY, flipY(offsetY + f[1]), flipY(offsetY + f[3]), flipY(offsetY + f[5])));
				}
				break;
			}
			}

			iterator.next();
		}

		// Fewer than six numbers means fewer than three points, which cannot form a triangle.
		if(vertexArray.size() < 6) {
			// Incomplete shape
			return;
		}

		double[] vertices = new double[vertexArray.size()];

		for(int i = 0; i < vertexArray.size(); i++) {
			vertices[i] = vertexArray.get(i);
		}

		// Earcut returns vertex indices in groups of three; index i refers to vertices[2i] and
		// vertices[2i + 1].
		List<Integer> triangulated = earcut4j.Earcut.earcut(vertices, null, 2);

		GlRenderer.setupUiFrame();
		GL2 gl = GlRenderer.gl;
		gl.glBegin(GL2.GL_TRIANGLES);
		gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());
		for(int i : triangulated) {
			gl.glVertex2f((float) vertices[i * 2], (float) vertices[i * 2 + 1]);
		}
		gl.glEnd();
	}

	@Override
	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		return false;
	}

	@Override
	public GraphicsConfiguration getDeviceConfiguration() {
		return null;
	}

	@Override
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {

	}

	@Override
	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return null;
	}

	@Override
	public void addRenderingHints(Map<?, ?> hints) {

	}

	@Override
	public RenderingHints getRenderingHints() {
		return null;
	}

	@Override
	public void setRenderingHints(Map<?, ?> hints) {

	}

	@Override
	public Graphics create() {
		return null;
	}

	@Override
	public void translate(int x, int y) {
		// The offset is replaced, not added: translate(5, 5) called twice leaves it at 5, 5.
		this.offsetX = x;
		this.offsetY = y;
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public void setColor(Color c) {
		this.color = c;
	}

	private int argbColor() {
		// Packs the colour as ARGB: Color(255, 128, 0, 200) gives 0xC8FF8000.
		return (color.getAlpha()) << 24 | color.getRed() << 16 | color.getGreen() << 8 | color.getBlue();
	}

	@Override
	public void setPaintMode() {
		System.out.println("Set paint mode not implemented on HD...");
	}

	@Override
	public void setXORMode(Color c1) {
		System.out.println("Set Xor mode not implemented on HD...");
	}

	@Override
	public Font getFont() {
		return font;
	}

	@Override
	public void setFont(Font font) {
		// The size derived here chooses both the text renderer and the metrics used by drawString.
		this.font = font;
		fontSize = sizeOf(font);
	}

	private FontSize sizeOf(Font font) {
		if(font != null && font == smallFont) {
			return FontSize.SMALL;
		} else if(font != null && font == boldFont) {
			return FontSize.BOLD;
		} else {
			return FontSize.REGULAR;
		}
	}

	private FontMetrics createMetrics(FontSize size) {
		return new HDFontMetrics(this, null, size);
	}

	@Override
	public FontMetrics getFontMetrics(Font f) {
		// sizeOf returns only SMALL, REGULAR or BOLD, so one of the three shared metrics objects
		// is returned.
		switch(sizeOf(f)) {
		case SMALL:
			return smallMetrics;
		case REGULAR:
			return regularMetrics;
		case BOLD:
			return boldMetrics;
		}
		return null;
	}

	@Override
	public Rectangle getClipBounds() {
		// Reports the client's full real size from the origin, whatever setClip was given; null
		// when no client instance exists.
		if(Client.getInstance() == null) {
			return null;
		}
		return new Rectangle(0, 0, Client.getInstance().getRealDimensions().width, Client.getInstance().getRealDimensions().height);
	}

	@Override
	public void clipRect(int x, int y, int width, int height) {
		System.out.println("Clip rect not implemented on HD...");
	}

	@Override
	public void setClip(int x, int y, int width, int height) {
		// Width and height become right and bottom edges; the translate offset is not added here.
		ClipDrawing.clipRect(x, y, x + width, y + height);
	}

	@Override
	public Shape getClip() {
		return getClipBounds();
	}

	@Override
	public void setClip(Shape clip) {
		// Only the shape's bounding box is used, so a non-rectangular clip becomes its bounds.
		setClip(clip.getBounds().x, (int) clip.getBounds().getY(), (int) clip.getBounds().getWidth(), (int) clip.getBounds().getHeight());
	}
	@Override
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		System.out.println("Copy Area Not implemented on HD...");
		return;
	}

	@Override
	public void drawRect(int x, int y, int width, int height) {
		// Negative sizes draw nothing, and a zero width or height draws a single line. Otherwise
		// four edges are drawn through drawLine, so dashes and line width apply to each edge and
		// the rectangle spans x to x + width.
		if(width < 0 || height < 0) {
			return;
		}
		if(height == 0 || width == 0) { // draw line
			drawLine(x, y, x + width, y + height);
			return;
		}
		
		drawLine(x, y, x + width, y);
		drawLine(x + width, y, x + width, y + height);
		drawLine(x + width, y + height, x, y + height);
		drawLine(x, y + height, x, y);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		// Horizontal, vertical and diagonal lines take separate paths. Dash arrays must have
		// exactly one entry, used as equal on and off lengths; any other length throws, and
		// diagonal lines throw when a dash is set.
		if(y2 - y1 == 0) {
			if(dashArray != null) {
				if(dashArray.length > 1) {
					throw new RuntimeException("Dash array with more than one element not implemented");
				} else if(dashArray.length == 0) {
					throw new RuntimeException("Dash array cannot have length zero");
				}
				float len = dashArray[0];
				float[] temp = dashArray;
				// dashArray is cleared while the pieces are drawn so the recursive calls take the
				// solid path, then it is restored.
				dashArray = null;
				// Dashes are centred: with x from 0 to 25 and len 4, 25 % 4 = 1 gives a start of
				// 0.5, so dashes run from 1 to 5, 9 to 13 and 17 to 21 after rounding, and 24.5 +
				// 4 is not below 25, so the loop stops.
				for(float cx = Math.min(x1, x2) + ((Math.abs(x2 - x1) % len) / 2F); cx + len < Math.max(x1, x2); cx += len * 2F) {
					drawLine(Math.round(cx), y1, Math.round(cx + len), y2);
				}
				dashArray = temp;
				return;
			}
			for(float offset = 0; offset < lineWidth; offset += lineStep()) {
				// Each pass moves the row down by the truncated offset, so thicker lines grow
				// downward.
				ClipDrawing.drawHLine(offsetX + x1, offsetY + (int) (y1 + offset), x2 - x1, argbColor());
			}
		} else if(x2 - x1 == 0) {
			if(dashArray != null) {
				if(dashArray.length > 1) {
					throw new RuntimeException("Dash array with more than one element not implemented");
				} else if(dashArray.length == 0) {
					throw new RuntimeException("Dash array cannot have length zero");
				}
				float len = dashArray[0];
				float[] temp = dashArray;
				dashArray = null;
				for(float cy = Math.min(y1, y2) + ((Math.abs(y2 - y1) % len) / 2F); cy + len < Math.max(y1, y2); cy += len * 2F) {
					drawLine(x2, (int) cy, x2, (int) (cy + len));
				}
				dashArray = temp;
				return;
			}
			for(float offset = 0; offset < lineWidth; offset += lineStep()) {
				// Each pass moves the column right by the truncated offset, so thicker lines grow
				// to the right.
				ClipDrawing.drawVLine(offsetX + (int) (x1 + offset), offsetY + y1, y2 - y1, argbColor());
			}
		} else {
			if(dashArray != null) {
				throw new RuntimeException("Not implemented for diagonal lines");
			}
			for(float offset = 0; offset < lineWidth; offset += lineStep()) {
				ClipDrawing.drawDiagonalLine(offsetX + (int) (x1 + offset), offsetY + (int) (y1 + offset), offsetX + x2, offsetY + y2, argbColor());
			}
		}
	}

	@Override
	public void fillRect(int x, int y, int width, int height) {
		// Splits the packed colour into RGB and an alpha of 0 to 255; >>> keeps the alpha from
		// sign extension: 0xC8FF8000 gives 0xFF8000 and 200.
		ClipDrawing.drawRectAlpha(x + offsetX, y + offsetY, width, height, argbColor() & 0xFFFFFF, argbColor() >>> 24);
	}

	@Override
	public void clearRect(int x, int y, int width, int height) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawOval(int x, int y, int width, int height) {
		if(width != height) {
			throw new RuntimeException("Graphics2DHD.drawOval: only circles are implemented, cannot draw oval with width=" + width + " and height=" + height);
		}
		GL2 gl = GlRenderer.gl;
		double radius = width / 2d;
		int detail = 30;
		int dstartx = (int) (x + radius);
		int dstarty = (int) (y + radius);
		for(float offset = 0; offset < lineWidth; offset += lineStep()) {
			gl.glBegin(GL2.GL_LINE_LOOP);
			gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());
			for(int k = 0; k < detail; k++) {
				// k runs 0 to 29 with steps of 2π/29, so the last vertex sits at 2π on top of the
				// first.
				double rad = k * 2d * Math.PI / (detail - 1d);
				gl.glVertex2f(pixelCenter(offsetX + (float) (dstartx + radius * Math.cos(rad))), flipY(offsetY + (float) (dstarty + radius * Math.sin(rad))));
			}
			gl.glEnd();
			// Each pass shrinks the radius by one pixel, so extra width grows inward; the pass
			// count still follows lineStep.
			radius -= 1.0;
		}
	}

	@Override
	public void fillOval(int x, int y, int width, int height) {
		if(width != height) {
			throw new RuntimeException("Graphics2DHD.fillOval: only circles are implemented, cannot fill oval with width=" + width + " and height=" + height);
		}
		GL2 gl = GlRenderer.gl;
		double radius = width / 2d;
		int detail = 20;
		int dstartx = (int) (x + radius);
		int dstarty = (int) (y + radius);
		gl.glBegin(GL2.GL_TRIANGLES);
		gl.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(), (byte)color.getAlpha());
		for(int k = 0; k < detail; k++) {
			double rad = k * 2d * Math.PI / (detail - 1d);

			gl.glVertex2f(pixelCenter(offsetX + dstartx), flipY(offsetY + dstarty));
			gl.glVertex2f(pixelCenter(offsetX + (float) (dstartx + radius * Math.cos(rad))), flipY(offsetY + (float) (dstarty + radius * Math.sin(rad))));

			rad = (k + 1) * 2d * Math.PI / (detail - 1d);
			gl.glVertex2f(pixelCenter(offsetX + (float) (dstartx + radius * Math.cos(rad))), flipY(offsetY + (float) (dstarty + radius * Math.sin(rad))));
		}
		gl.glEnd();
	}

	@Override
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void translate(double tx, double ty) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void rotate(double theta) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void rotate(double theta, double x, double y) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void scale(double sx, double sy) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void shear(double shx, double shy) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void transform(AffineTransform Tx) {

	}

	@Override
	public AffineTransform getTransform() {
		return null;
	}

	@Override
	public void setTransform(AffineTransform Tx) {

	}

	@Override
	public Paint getPaint() {
		return null;
	}

	@Override
	public void setPaint(Paint paint) {

	}

	@Override
	public Composite getComposite() {
		return composite;
	}

	@Override
	public void setComposite(Composite comp) {
		// Only an AlphaComposite changes alpha, truncated: 0.5 gives 127. Because the image cache
		// is keyed by alpha, a new alpha builds new sprites.
		composite = comp;
		if(comp instanceof AlphaComposite) {
			alpha = (int) (255.0 * ((AlphaComposite) comp).getAlpha());
		}
	}

	@Override
	public Color getBackground() {
		return null;
	}

	@Override
	public void setBackground(Color color) {

	}

	@Override
	public Stroke getStroke() {
		return null;
	}

	@Override
	public void setStroke(Stroke s) {
		if(s instanceof BasicStroke) {
			lineWidth = ((BasicStroke) s).getLineWidth();
			dashArray = ((BasicStroke) s).getDashArray();
		}
		stroke = s;
	}

	@Override
	public void clip(Shape s) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public FontRenderContext getFontRenderContext() {
		return null;
	}

}
