/*
 * Creates a fixed-function OpenGL context on an AWT canvas through JOGL, then drives its state
 * from static methods. It mirrors GL state in static fields so that each setter makes a GL call
 * only when the value changes. initGl builds the drawable and context, retries making the context
 * current, and rejects the GPU if queryCaps reports missing features; it then calls initTexture
 * and initialize, which put GL and every mirror field into one known state. Each frame, the
 * setup*Frame methods load a 2D ortho projection, while applyCamera and setTileOrtho load 3D
 * projections and clear orthoSet so the next 2D setup reloads the ortho. Pixel sizes pass through
 * scaleX/scaleY and unscaleX/unscaleY for display scale and stretch, and close tears everything
 * down.
 */
package com.solsalor;

import com.jogamp.nativewindow.NativeWindowFactory;
import com.jogamp.nativewindow.awt.AWTGraphicsConfiguration;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLDrawable;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.glu.GLU;

import java.awt.Canvas;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.geom.AffineTransform;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Locale;

import net.runelite.rlawt.AWTContext;

@SuppressWarnings("FieldCanBeLocal")
public final class GlRenderer {
    /**
     * Despite the name, this mirrors whether fog is currently enabled in GL; setFogEnabled
     * compares against it and initialize sets it to true right after enabling fog.
     */
    public static boolean fogEnabledDefault = true;
    /**
     * Filled by queryCaps; a value below 2 makes queryCaps report bit 16.
     */
    static int maxTextureUnits;
    /**
     * Applied only in initialize, so a change takes effect at the next initGl.
     */
    public static int swapInterval = 0;
    /**
     * Set only when queryCaps finds every required capability.
     */
    static boolean bigEndian;
    static int frameCount = 0;
    static boolean normalArrayEnabled = true;
    static boolean texture3dSupported;
    /**
     * Null before initGl and after close or reset; every method that uses it assumes the context
     * is current and the field is set.
     */
    static GL2 gl;
    public static boolean initialized = false;
    // HD drawing switched on: set by the canvas once the GL task reports success, cleared when HD
    // fails; the scene and tile passes read it.
    static boolean enabled;
    // Read by the tile texture upload: vertex positions go as ints when set, else as floats.
    static boolean integerVertices;
    // Cleared when a tile texture rebinds its arrays.
    static boolean arrayBound;
    static boolean multisampleSupported;
    /**
     * Name of the 1x1 texture that initTexture creates.
     */
    static int blankTextureId;
    static int canvasHeight;
    static boolean vboSupported;
    static boolean vboUsable;
    static boolean vertexProgramSupported;
    static int canvasWidth;
    static boolean cubeMapSupported;
    /**
     * Counts each context that initGl made current successfully.
     */
    static int contextCount = 0;
    private static String vendor;
    private static String gpuName;
    /**
     * Entries 10 and 14 of the last matrix built by setFrustum; setDepthRange adjusts these base
     * values rather than the current ones.
     */
    private static float projectionM10;
    /**
     * Set by translateModelview and cleared by flushModelview, which then resets matrix mode 5890
     * to identity.
     */
    private static boolean modelviewDirty = false;
    /**
     * Last values passed to setCombineAlpha and setCombineRgb; initialize sets both to 0.
     */
    private static int combineAlphaMode = 0;
    private static int combineRgbMode = 0;
    /**
     * Despite the fog names, these are the two depth-range inputs last given to setDepthRange;
     * setFrustum zeroes them and getDepthBias and getDepthRange return them.
     */
    private static float fogEnd = 0.0F;
    private static float projectionM14;
    private static boolean lightingEnabled = true;
    private static float fogStart = 0.0F;
    /**
     * True while the 2D canvas ortho projection is loaded; setDepthRange does nothing while it is
     * set, because matrixBuffer then holds a frustum that is no longer loaded.
     */
    private static boolean orthoSet = false;
    /** orthoSet when pushState saved the projection. */
    private static boolean pushedOrtho;
    private static float pushedFogStart;
    private static float pushedFogEnd;
    private static GLContext glContext;
    /**
     * -1 means 2D texturing is disabled; any other value is the bound texture name.
     */
    private static int boundTexture = -1;
    private static boolean depthEnabled = true;
    private static int maxTexImageUnits;
    /**
     * Holds the last frustum matrix so setDepthRange can rewrite two entries and reload it; reset
     * sets it to null.
     */
    private static float[] matrixBuffer = new float[16];
    private static int glVersionCode;
    private static int maxTexCoords;
    private static GLDrawable drawable;
    /**
     * Lower-case text searched for in the GPU name to decide whether the series checks in
     * queryCaps run; reset sets it to null.
     */
    private static String gpuFilter = "radeon";
    /**
     * Display scale from detectPixelScale, applied by scaleX and scaleY only when it is above 1.
     */
    public static double scaleX = 1.0;
    public static double scaleY = 1.0;
    private static AWTContext awtContext;
    /**
     * Once true, initAwtContext returns at once.
     */
    public static boolean awtReady = false;
    /** The view's frustum edges that applyCamera last set, in 512ths of the divisors. */
    static int frustumLeft;
    static int frustumRight;
    static int frustumTop;
    static int frustumBottom;

    static void applyCamera(int x, int y, int w, int h, WorldView view) {
        // Covers the whole canvas with no rotation; here (x, y) is the origin and w, h are the
        // divisors of the full form.
        applyCamera(0, 0, canvasWidth, canvasHeight, x, y, 0.0F, 0.0F, w, h, view);
    }

    /**
     * Same as setupUiFrame except that both combine modes are 1 instead of 0.
     */
    static void setupFrame() {
        ModelCacheNode.setSlot(0, 0);
        ensureOrtho();
        setCombineRgb(1);
        setCombineAlpha(1);
        setLightingEnabled(false);
        setDepthEnabled(false);
        setFogEnabled(false);
        flushModelview();
    }

    static void flushModelview() {
        // Only the translation that translateModelview left behind needs clearing; each method
        // here that changes matrix mode ends on mode 5888, and so does this one.
        if(modelviewDirty) {
            gl.glMatrixMode(5890);
            gl.glLoadIdentity();
            gl.glMatrixMode(5888);
            modelviewDirty = false;
        }
    }

    /**
     * Performs the same steps as setupWorldFrame.
     */
    static void setupUiFrame() {
        ModelCacheNode.setSlot(0, 0);
        ensureOrtho();
        setCombineRgb(0);
        setCombineAlpha(0);
        setLightingEnabled(false);
        setDepthEnabled(false);
        setFogEnabled(false);
        flushModelview();
    }

    /**
     * Makes the renderer's context current on the client's loop for its cycles and its frame;
     * release gives it back while the loop waits. Under JOGL a current context holds the canvas's
     * surface lock, on X11 the AWT lock, so a context kept current stops AWT from delivering the
     * keys and the mouse.
     */
    static void makeCurrent() {
        // Skipping the call when the context is already current avoids a redundant lock and
        // makeCurrent on each cycle.
        if (glContext != null && GLContext.getCurrent() != glContext) {
            glContext.makeCurrent();
        }
    }

    static void release() {
        if (glContext != null && GLContext.getCurrent() == glContext) {
            glContext.release();
        }
    }

    static void swapBuffers() {
        // A failing swap is ignored so that drawing goes on; initGl uses its own swap loop with
        // retries instead.
        try {
            drawable.swapBuffers();
        } catch(Exception e) {
        }
    }

    static void setFogEnabled(boolean fogEnabled) {
        // Works only while the mirror matches GL; initialize sets both together.
        if(fogEnabled != fogEnabledDefault) {
            if(fogEnabled) {
                gl.glEnable(2912);
            } else {
                gl.glDisable(2912);
            }
            fogEnabledDefault = fogEnabled;
        }
    }

    static void setupWorldFrame() {
        ModelCacheNode.setSlot(0, 0);
        ensureOrtho();
        setCombineRgb(0);
        setCombineAlpha(0);
        setLightingEnabled(false);
        setDepthEnabled(false);
        setFogEnabled(false);
        flushModelview();
    }

    private static void initialize() {
        // Forces the next ensureOrtho to reload the 2D projection.
        orthoSet = false;
        gl.glHint(3152, 4353);
        gl.glHint(3153, 4353);
        gl.glHint(3154, 4353);
        gl.glHint(3155, 4353);
        gl.glHint(3156, 4353);
        gl.glHint(33170, 4353);
        // The GL enables below are written next to the mirror fields they match, so that later
        // setters compare against true values.
        gl.glDisable(3553);
        boundTexture = -1;
        gl.glTexEnvi(8960, 8704, 34160);
        // Mode 8448 for both RGB and alpha is what setCombineRgb and setCombineAlpha call mode 0.
        gl.glTexEnvi(8960, 34161, 8448);
        combineRgbMode = 0;
        gl.glTexEnvi(8960, 34162, 8448);
        combineAlphaMode = 0;
        gl.glEnable(2896);
        gl.glEnable(2912);
        gl.glEnable(2929);
        lightingEnabled = true;
        depthEnabled = true;
        fogEnabledDefault = true;
        ModelCacheNode.setSlot(0, 0);
        // The same three tex-env settings go to texture unit 33985; 33984 is then reselected so
        // later texture calls address it.
        gl.glActiveTexture(33985);
        gl.glTexEnvi(8960, 8704, 34160);
        gl.glTexEnvi(8960, 34161, 8448);
        gl.glTexEnvi(8960, 34162, 8448);
        gl.glActiveTexture(33984);
        gl.setSwapInterval(swapInterval);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        gl.glShadeModel(7425);
        gl.glClearDepth(1.0D);
        gl.glDepthFunc(515);
        enableDepthWrite();
        gl.glMatrixMode(5890);
        gl.glLoadIdentity();
        gl.glPolygonMode(1028, 6914);
        gl.glEnable(2884);
        gl.glCullFace(1029);
        gl.glEnable(3042);
        gl.glBlendFunc(770, 771);
        gl.glEnable(3008);
        gl.glAlphaFunc(516, 0.0F);
        // All four client arrays are enabled; only the normal array (32885) has a mirror, because
        // only setNormalArrayEnabled toggles one.
        gl.glEnableClientState(32884);
        gl.glEnableClientState(32885);
        normalArrayEnabled = true;
        gl.glEnableClientState(32886);
        gl.glEnableClientState(32888);
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
        // The lighting helpers reset their own state after GL is set up, so they start from the
        // defaults above.
        SceneLighting.resetState();
        LightManager.resetState();
    }

    static void setDepthEnabled(boolean depthEnabled) {
        if(depthEnabled != GlRenderer.depthEnabled) {
            if(depthEnabled) {
                gl.glEnable(2929);
            } else {
                gl.glDisable(2929);
            }
            GlRenderer.depthEnabled = depthEnabled;
        }
    }

    static void setFarClip(float f) {
        // Near input 3000 and far input 1.5 times f; for example, f = 4000 gives
        // setDepthRange(3000, 6000).
        setDepthRange(3000.0F, f * 1.5F);
    }

    /**
     * Reshapes the depth mapping of the current frustum by rewriting entries 10 and 14 of
     * matrixBuffer and loading the whole matrix into projection mode 5889. It does nothing while
     * the ortho projection is loaded or when both inputs are unchanged. Worked example: start 3000
     * and end 6000 give f = 3000/9000 = 1/3 and f1 = 1/9; entry 14 becomes M14/9 and entry 10
     * becomes M10 − M14·(4/9)/6000. An end of 0 restores the base entries that setFrustum saved.
     */
    static void setDepthRange(float fogStart, float fogEnd) {
        if(!orthoSet && (fogStart != GlRenderer.fogStart || fogEnd != GlRenderer.fogEnd)) {
            GlRenderer.fogStart = fogStart;
            GlRenderer.fogEnd = fogEnd;
            if(fogEnd != 0.0F) {
                float f = fogStart / (fogEnd + fogStart);
                float f1 = f * f;
                float f2 = -projectionM14 * (1.0F - f) * (1.0F - f) / fogEnd;
                matrixBuffer[10] = projectionM10 + f2;
                matrixBuffer[14] = projectionM14 * f1;
            } else {
                matrixBuffer[10] = projectionM10;
                matrixBuffer[14] = projectionM14;
            }
            gl.glMatrixMode(5889);
            gl.glLoadMatrixf(matrixBuffer, 0);
            gl.glMatrixMode(5888);
        }
    }

    static void copyFrame() {
        // Saves the current draw and read buffers so they can be restored once the copy is done.
        int[] is = new int[2];
        gl.glGetIntegerv(3073, is, 0);
        gl.glGetIntegerv(3074, is, 1);
        gl.glDrawBuffer(1026);
        gl.glReadBuffer(1024);
        // Unbinds the texture through bindTexture so the mirror stays correct; the other disables
        // sit inside the attribute push and pop, so GL restores them.
        bindTexture(-1);
        gl.glPushAttrib(8192);
        gl.glDisable(2912);
        gl.glDisable(3042);
        gl.glDisable(2929);
        gl.glDisable(3008);
        gl.glRasterPos2i(0, 0);
        // Copies canvasWidth x canvasHeight pixels, in unscaled canvas units, from read buffer
        // 1024 into draw buffer 1026, starting at raster position (0, 0).
        gl.glCopyPixels(0, 0, canvasWidth, canvasHeight, 6144);
        gl.glPopAttrib();
        gl.glDrawBuffer(is[0]);
        gl.glReadBuffer(is[1]);
    }

    /**
     * Creates a throwaway drawable and context, makes it current once, and destroys it. It returns
     * quietly if the canvas is not displayable, and it swallows every error. macOS uses the GL2
     * profile; other systems use the richest fixed-function profile.
     */
    static void probeContext(Canvas canvas) {
        try {
            if(!canvas.isDisplayable()) { return; }
            GLProfile profile;
            if(System.getProperty("os.name").toLowerCase().contains("mac")) {
                profile = GLProfile.get(GLProfile.GL2);
            } else {
                profile = GLProfile.getMaxFixedFunc(true);
            }
            GLCapabilities capabilities = new GLCapabilities(profile);
            GLDrawable drawable = GLDrawableFactory.getFactory(profile).createGLDrawable(NativeWindowFactory.getNativeWindow(canvas, AWTGraphicsConfiguration.create(canvas.getGraphicsConfiguration(), capabilities, capabilities)));
            drawable.setRealized(true);
            GLContext context = drawable.createContext(null);
            try {
                context.makeCurrent();
                context.release();
            } finally {
                context.destroy();
                drawable.setRealized(false);
            }
        } catch(Throwable e) {
        }
    }

    /**
     * Unbinds the texture and leaves the combine modes as they are, unlike the other setup
     * methods.
     */
    static void setupOverlayFrame() {
        ModelCacheNode.setSlot(0, 0);
        ensureOrtho();
        bindTexture(-1);
        setLightingEnabled(false);
        setDepthEnabled(false);
        setFogEnabled(false);
        flushModelview();
    }

    private static void ensureOrtho() {
        // The projection is in unscaled canvas units while the viewport is in device pixels; for
        // example, canvasWidth 765 with scaleX 2 and no stretch gives a 1530-pixel viewport over
        // an ortho of 0..765.
        if(!orthoSet) {
            gl.glMatrixMode(5889);
            gl.glLoadIdentity();
            gl.glOrtho(0.0D, (double) canvasWidth, 0.0D, (double) canvasHeight, -1.0D, 1.0D);
            setViewport(0, 0, scaleX(canvasWidth), scaleY(canvasHeight));
            gl.glMatrixMode(5888);
            gl.glLoadIdentity();
            orthoSet = true;
        }
    }

    static void setLightingEnabled(boolean lightingEnabled) {
        if(lightingEnabled != GlRenderer.lightingEnabled) {
            if(lightingEnabled) {
                gl.glEnable(2896);
            } else {
                gl.glDisable(2896);
            }
            GlRenderer.lightingEnabled = lightingEnabled;
        }
    }

    /**
     * Drops references only and makes no GL call; close is what releases the context and drawable.
     */
    public static void reset() {
        gpuFilter = null;
        gpuName = null;
        vendor = null;
        gl = null;
        drawable = null;
        glContext = null;
        matrixBuffer = null;
    }

    /**
     * Saves the projection matrix that setDepthRange rewrites; popState puts it back (a shifted
     * depth range for one draw, as the npc shadow uses), with orthoSet as it was: a 2D draw between
     * them sets the ortho projection, which the pop undoes.
     */
    static void pushState() {
        // Saves the mirror fields together with the GL matrix, so setDepthRange's change check
        // stays consistent after popState.
        pushedOrtho = orthoSet;
        pushedFogStart = fogStart;
        pushedFogEnd = fogEnd;
        gl.glMatrixMode(5889);
        gl.glPushMatrix();
        gl.glMatrixMode(5888);
    }

    static void popState() {
        // Restoring orthoSet matters: with the pushed matrix back in place, a stale true would
        // block setDepthRange, and a stale false would let it write the frustum over an ortho
        // projection.
        orthoSet = pushedOrtho;
        fogStart = pushedFogStart;
        fogEnd = pushedFogEnd;
        gl.glMatrixMode(5889);
        gl.glPopMatrix();
        gl.glMatrixMode(5888);
    }

    static float getDepthRange() {
        // The far input of the last setDepthRange, or 0 after setFrustum or when none has been
        // applied.
        return fogEnd;
    }

    // Returns a bit set of missing capabilities, or 0 when the GPU is usable
    private static int queryCaps() {
        // Bits: 1 for a vendor string naming microsoft, brian paul or mesa; 2 for a version code
        // below 12; 4 for a version string that cannot be parsed; 8 for no multitexture; 16 for
        // fewer than two texture units, coordinates or image units; 32 for no combine extension.
        int i = 0;
        vendor = gl.glGetString(7936);
        gpuName = gl.glGetString(7937);
        System.out.println(gpuName);
        String s = vendor.toLowerCase();
        if(s.indexOf("microsoft") != -1) {
            i |= 1;
        }
        if(s.indexOf("brian paul") != -1 || s.indexOf("mesa") != -1) {
            i |= 1;
        }
        String s1 = gl.glGetString(7938);
        // Splitting on dots and spaces turns "2.1 Mesa 20.0" into 2 and 1, giving a code of 21;
        // "1.1" gives 11, which sets bit 2.
        String[] split = s1.split("[. ]");
        if(split.length >= 2) {
            try {
                int i1 = Integer.parseInt(split[0]);
                int j1 = Integer.parseInt(split[1]);
                glVersionCode = i1 * 10 + j1;
            } catch(NumberFormatException e) {
                // glVersionCode keeps its previous value here, which is 0 on the first call, so
                // bit 2 is set as well.
                i |= 4;
            }
        } else {
            i |= 4;
        }
        if(glVersionCode < 12) {
            i |= 2;
        }
        if(!gl.isExtensionAvailable("GL_ARB_multitexture")) {
            i |= 8;
        }
        if(!gl.isExtensionAvailable("GL_ARB_texture_env_combine")) {
            i |= 32;
        }
        int[] is = new int[1];
        gl.glGetIntegerv(34018, is, 0);
        maxTextureUnits = is[0];
        gl.glGetIntegerv(34929, is, 0);
        maxTexCoords = is[0];
        gl.glGetIntegerv(34930, is, 0);
        maxTexImageUnits = is[0];
        if(maxTextureUnits < 2 || maxTexCoords < 2 || maxTexImageUnits < 2) {
            i |= 16;
        }
        // Returns before the optional capability fields are touched, so on failure those fields
        // keep their earlier values.
        if(i != 0) { return i; }
        bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
        int majorVersion = 1;
        int minorVersion = 0;

        try {
            // Parses the version again into locals that default to 1.0; these locals drive the VBO
            // and series checks below.
            String[] versionParts = s1.split("[. ]");
            if(versionParts.length >= 2) {
                majorVersion = Integer.parseInt(versionParts[0]);
                minorVersion = Integer.parseInt(versionParts[1]);
            }
        } catch(Exception e) {
            System.err.println("[HD] Failed to parse OpenGL version: " + s1);
        }

        // VBOs need GL 1.5 or newer, or the ARB extension; for example, 1.4 without the extension
        // gives false.
        vboSupported = majorVersion > 1 || (majorVersion == 1 && minorVersion >= 5)
                || gl.isExtensionAvailable("GL_ARB_vertex_buffer_object");

        multisampleSupported = gl.isExtensionAvailable("GL_ARB_multisample");
        cubeMapSupported = gl.isExtensionAvailable("GL_ARB_texture_cube_map");
        vertexProgramSupported = gl.isExtensionAvailable("GL_ARB_vertex_program");
        texture3dSupported = gl.isExtensionAvailable("GL_EXT_texture3D");

        String s2 = gpuName.toLowerCase(Locale.ENGLISH);
        // For GPU names that contain gpuFilter, the first token of at least four characters whose
        // first four characters GpuParser accepts supplies the series number j; if no token
        // qualifies, j stays 0 and neither limit applies.
        if(s2.indexOf(gpuFilter) != -1) {
            int j = 0;
            String[] s3 = GpuParser.tokenize(s2.replace('/', ' '), ' ');
            for(int k = 0; k < s3.length; k++) {
                String s4 = s3[k];
                if(s4.length() >= 4) {
                    String s5 = s4.substring(0, 4);
                    if(GpuParser.isRadeonSeries(s5)) {
                        j = GpuParser.seriesNumber(s5);
                        break;
                    }
                }
            }

            // A series from 7000 to 7999 on GL below 1.5 loses VBOs; a series from 7000 to 9250
            // loses 3D textures, independent of version.
            if(j >= 7000 && j <= 7999) {
                if(majorVersion == 1 && minorVersion < 5) {
                    vboSupported = false;
                    System.err.println("[HD] Disabling VBOs for old Radeon " + j + " series GPU");
                }
            }

            if(j >= 7000 && j <= 9250) {
                texture3dSupported = false;
            }

            vboUsable = vboSupported;
        } else {
            vboUsable = vboSupported;
        }

        System.out.println("[HD] GPU: " + gpuName);
        System.out.println("[HD] OpenGL Version: " + majorVersion + "." + minorVersion);
        System.out.println("[HD] VBO Support: " + (vboSupported ? "ENABLED" : "DISABLED"));

        if(vboSupported) {
            try {
                int[] testBuffer = new int[1];
                // Generating one buffer name is the test; an exception here means the VBO entry
                // points cannot be used.
                gl.glGenBuffers(1, testBuffer, 0);
                System.out.println("[HD] VBO test successful - VBOs are ENABLED");
            } catch(Throwable e) {
                System.err.
                        println("[HD] VBO test failed - falling back to client-side arrays");
                vboSupported = false;
                vboUsable = false;
                // A nonzero result, so initGl treats it as a failure and closes the context.
                return -4;
            }
        } else {
            System.out.println("[HD] VBOs are DISABLED - using client-side vertex arrays (expect lower performance)");
        }
        return 0;

    }

    static void clearDepth() {
        gl.glClear(256);
    }

    /**
     * Tears down in dependency order: model data while gl is still set, then the context (released
     * only if current), then the drawable. Each step swallows its own errors so the later steps
     * still run, and each part is skipped once its reference is null, so the method can be called
     * again. When Client.ldFpsUnlocked is set, it is passed back to the client as the drawable
     * goes away.
     */
    static void close() {
        if(gl != null) {
            try {
                ModelLoader.clearAll();
            } catch(Throwable e) {
            }
            gl = null;
        }

        if(glContext != null) {
            LutTextures.reset();
            try {
                if(GLContext.getCurrent() == glContext) {
                    glContext.release();
                }
            } catch(Throwable e) {
            }
            try {
                glContext.destroy();
            } catch(Throwable e) {
            }
            glContext = null;
        }

        if(drawable != null) {
            try {
                drawable.setRealized(false);
            } catch(Throwable e) {
            }
            drawable = null;
            if(Client.ldFpsUnlocked) {
                Client.getInstance().setUnlockedFps(Client.ldFpsUnlocked);
            }
        }
        LightManager.releaseBuffers();
        initialized = false;
    }

    /**
     * Leaves exactly one translation in matrix mode 5890: when one is already pending, the matrix
     * is reset before the new one is applied, and after a flush the matrix is already identity.
     */
    static void translateModelview(float x, float y, float z) {
        gl.glMatrixMode(5890);
        if(modelviewDirty) {
            gl.glLoadIdentity();
        }
        gl.glTranslatef(x, y, z);
        gl.glMatrixMode(5888);
        modelviewDirty = true;
    }

    private static void setViewport(int... abuf) {
        gl.glViewport(abuf[0], abuf[1], abuf[2], abuf[3]);
    }

    @SuppressWarnings("SameParameterValue")
    static void applyCamera(int x, int y, int w, int h, int originX, int originY, float rotX, float rotY, int divX, int divY, WorldView view) {
        int cellX = ((x - originX) << 9) / divX;
        int cellX2 = ((x + w - originX) << 9) / divX;
        int cellY = ((y - originY) << 9) / divY;
        int cellY2 = ((y + h - originY) << 9) / divY;
        gl.glMatrixMode(5889);
        gl.glLoadIdentity();
        // 0.09765625 = 50 / 512: scales the shifted offsets onto the near plane at 50
        setFrustum((float) cellX * 0.09765625F, (float) cellX2 * 0.09765625F, (float) (-cellY2) * 0.09765625F, (float) (-cellY) * 0.09765625F, 50.0F, view.scene.tileSize);
        setViewport(scaleX(x), scaleY(canvasHeight - y - h), scaleX(w), scaleY(h));
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
        // The 180-degree turn about X makes y and z point the way the scene's coordinates expect;
        // the optional rotations follow it.
        gl.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        if(rotX != 0.0F) {
            gl.glRotatef(rotX, 1.0F, 0.0F, 0.0F);
        }
        if(rotY != 0.0F) {
            gl.glRotatef(rotY, 0.0F, 1.0F, 0.0F);
        }
        // The 2D ortho is no longer loaded, so the next setup method reloads it and setDepthRange
        // is allowed to run again.
        orthoSet = false;
        frustumLeft = cellX;
        frustumRight = cellX2;
        frustumTop = cellY;
        frustumBottom = cellY2;
    }

    private static void setNormalArrayEnabled(boolean normalArrayEnabled) {
        if(normalArrayEnabled != GlRenderer.normalArrayEnabled) {
            if(normalArrayEnabled) {
                gl.glEnableClientState(32885);
            } else {
                gl.glDisableClientState(32885);
            }
            GlRenderer.normalArrayEnabled = normalArrayEnabled;
        }
    }

    static void drawOverlay() {
        // Lighting follows Client.renderMode in both branches; only the normal array depends on
        // RenderConfig.useNormals.
        if(RenderConfig.useNormals) {
            setLightingEnabled(Client.renderMode);
            setNormalArrayEnabled(true);
        } else {
            setLightingEnabled(Client.renderMode);
            setNormalArrayEnabled(false);
        }
    }

    static void setCombineAlpha(int combineAlphaMode) {
        // Values outside 0 to 2 make no GL call but are still stored, so the mirror can then
        // differ from GL.
        if(combineAlphaMode != GlRenderer.combineAlphaMode) {
            if(combineAlphaMode == 0) {
                gl.glTexEnvi(8960, 34162, 8448);
            }
            if(combineAlphaMode == 1) {
                gl.glTexEnvi(8960, 34162, 7681);
            }
            if(combineAlphaMode == 2) {
                gl.glTexEnvi(8960, 34162, 260);
            }
            GlRenderer.combineAlphaMode = combineAlphaMode;
        }
    }

    /**
     * Loads a standard perspective frustum (left f, right f1, bottom f2, top f3, near f4, far f5)
     * into whichever matrix mode is current, which is projection when applyCamera calls it. It
     * keeps entries 10 and 14 as the base values for setDepthRange. It zeroes the two depth inputs
     * so the next nonzero setDepthRange call is not mistaken for an unchanged one. Equal bounds
     * divide by zero and yield infinite entries.
     */
    private static void setFrustum(float f, float f1, float f2, float f3, float f4, float f5) {
        float f6 = f4 * 2.0F;
        matrixBuffer[0] = f6 / (f1 - f);
        matrixBuffer[1] = 0.0F;
        matrixBuffer[2] = 0.0F;
        matrixBuffer[3] = 0.0F;
        matrixBuffer[4] = 0.0F;
        matrixBuffer[5] = f6 / (f3 - f2);
        matrixBuffer[6] = 0.0F;
        matrixBuffer[7] = 0.0F;
        matrixBuffer[8] = (f1 + f) / (f1 - f);
        matrixBuffer[9] = (f3 + f2) / (f3 - f2);
        matrixBuffer[10] = projectionM10 = -(f5 + f4) / (f5 - f4);
        matrixBuffer[11] = -1.0F;
        matrixBuffer[12] = 0.0F;
        matrixBuffer[13] = 0.0F;
        matrixBuffer[14] = projectionM14 = -(f6 * f5) / (f5 - f4);
        matrixBuffer[15] = 0.0F;
        gl.glLoadMatrixf(matrixBuffer, 0);
        fogStart = 0.0F;
        fogEnd = 0.0F;
    }

    static void clearColor(int rgb) {
        // Unpacks 0xRRGGBB into channels in the range 0 to 1; for example, 0x336699 gives 0.2, 0.4
        // and 0.6.
        gl.glClearColor((float) (rgb >> 16 & 0xff) / 255.0F, (float) (rgb >> 8 & 0xff) / 255.0F, (float) (rgb & 0xff) / 255.0F, 0.0F);
        gl.glClear(16640);
        // Resets the clear color to black so later glClear calls, such as those in initGl, are not
        // tinted.
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    static void bindTexture(int boundTexture) {
        // Texturing is enabled only on the change from -1, and disabled when -1 is passed, so the
        // bound value alone encodes the enable state.
        if(boundTexture != GlRenderer.boundTexture) {
            if(boundTexture != -1) {
                if(GlRenderer.boundTexture == -1) {
                    gl.glEnable(3553);
                }
                gl.glBindTexture(3553, boundTexture);
            } else {
                gl.glDisable(3553);
            }
            GlRenderer.boundTexture = boundTexture;
        }
    }

    static void enableDepthWrite() {
        gl.glDepthMask(true);
    }

    static void disableDepthWrite() {
        gl.glDepthMask(false);
    }

    static float getDepthBias() {
        return fogStart;
    }

    /**
     * Loads the rlawt natives and polls every 50 ms, up to 31 times, for the canvas to become
     * displayable. It then configures the pixel format under the AWT tree lock, creates a GL
     * context through rlawt, and destroys the AWTContext right away. None of the outcomes is
     * reported to initGl, which goes on in every case. An exception resets awtReady, so a later
     * call tries again.
     */
    private static void initAwtContext(Canvas canvas) {
        if(awtReady) { return; }
        try {
            System.out.println("1: Forcing pixel format");
            AWTContext.loadNatives();
            System.out.println("2: Natives loaded");
            int i = 0;

            while(true) {
                if(canvas.isDisplayable()) {
                    synchronized (canvas.getTreeLock()) {
                        System.out.println("3: Initialized awt context.");
                        awtContext = new AWTContext(canvas);
                        awtContext.configurePixelFormat(0, 0, 0);
                    }
                    awtReady = true;
                    awtContext.createGLContext();
                    System.out.println("4: Created gl context.");
                    if(awtContext != null) {
                        awtContext.destroy();
                        awtContext = null;
                    }
                    return;
                }

                try {
                    System.out.println("Waiting for canvas to be displayable...");
                    Thread.sleep(50L);
                } catch(InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                if(++i > 30) {
                    return;
                }
            }
        } catch(Exception e) {
            awtReady = false;
            if(awtContext != null) {
                awtContext.destroy();
                awtContext = null;
            }
            System.err.println("Failed to create AWT context: " + e.getMessage());
        }
    }

    /**
     * i is the multisample count; 0 or less leaves multisampling off. Returns 0 on success, −1 if
     * the canvas is not displayable, the queryCaps bits (or −4) if the GPU is rejected, −2 if
     * makeCurrent keeps failing, −3 if the swap keeps failing, and −5 on any other throwable.
     */
    static int initGl(Canvas canvas, int i) {

        try {
            System.out.println("[HD] Starting OpenGL initialization...");
            if(!canvas.isDisplayable()) {
                System.err.println("[HD] ERROR: Canvas not displayable!");
                return -1;
            }
            initAwtContext(canvas);
            GLProfile maxFixedFunc = GLProfile.getMaxFixedFunc(true);
            GLCapabilities capabilities = new GLCapabilities(maxFixedFunc);
            if(i > 0) {
                capabilities.setSampleBuffers(true);
                capabilities.setNumSamples(i);
            }
            // The display scale must be known before canvasWidth and canvasHeight are set and
            // before any viewport is computed.
            detectPixelScale();
            drawable = GLDrawableFactory.getFactory(maxFixedFunc).createGLDrawable(NativeWindowFactory.getNativeWindow(canvas, AWTGraphicsConfiguration.create(canvas.getGraphicsConfiguration(), capabilities, capabilities)));
            drawable.setRealized(true);

            int i1 = 0;
            while(true) {
                glContext = drawable.createContext(null);
                retry:
                {
                    try {
                        int result = glContext.makeCurrent();
                        if(result == 0) {
                            // A makeCurrent result of 0 leaves the block, destroys this context
                            // and retries after 1 s; the check i1++ > 5 ends the loop on the
                            // seventh failure.
                            break retry;
                        }
                        System.out.println("[HD] GL context made current successfully");
                    } catch(Exception e) {
                        System.err.println("[HD] ERROR making context current: " + e.getMessage());
                        e.printStackTrace();
                        break retry;
                    }
                    gl = glContext.getGL().getGL2();
                    new GLU();
                    initialized = true;
                    contextCount++;
                    // Stores the canvas size with stretch removed, in the same units as setSize.
                    canvasWidth = unscaleX(canvas.getSize().width);
                    canvasHeight = unscaleY(canvas.getSize().height);

                    int j = queryCaps();
                    if(j != 0) {
                        System.err.println("[HD] ERROR: getParams() failed with code: " + j);
                        close();
                        return j;
                    }

                    // initTexture binds the blank texture directly, and initialize then disables
                    // texturing and resets boundTexture to -1, so this order leaves the mirror
                    // correct.
                    initTexture();
                    initialize();
                    gl.glClear(16384);

                    int k = 0;
                    while(true) {
                        try {
                            // The first swap checks that the drawable works; a failure sleeps 100
                            // ms and retries until k++ > 5 gives up on the seventh failure.
                            drawable.swapBuffers();
                        } catch(Exception e) {
                            System.err.println("[HD] ERROR swapping buffers: " + e.getMessage());
                            e.printStackTrace();
                            if(k++ > 5) {
                                System.err.println("[HD] ERROR: Failed to swap buffers after 5 retries!");
                                close();
                                return -3;
                            }
                            SceneSupport.sleep(100L);
                            continue;
                        }
                        gl.glClear(16384);
                        System.out.println("[HD] OpenGL initialization SUCCESS!");
                        return 0;
                    }
                }
                glContext.destroy();
                glContext = null;
                if(i1++ > 5) {
                    System.err.println("[HD] ERROR: Failed to make context current after 5 retries!");
                    close();
                    return -2;
                }
                SceneSupport.sleep(1000L);
            }
        } catch(Throwable e) {
            System.err.println("[HD] FATAL ERROR during initialization: " + e.getMessage());
            e.printStackTrace();
            close();
            return -5;
        }
    }

    static void detectPixelScale() {
        // Takes the default screen's transform, so at 150% desktop scaling both values become 1.5;
        // they keep their previous values if no configuration is returned.
        GraphicsConfiguration defaultConfiguration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        if(defaultConfiguration != null) {
            AffineTransform defaultTransform = defaultConfiguration.getDefaultTransform();
            scaleX = defaultTransform.getScaleX();
            scaleY = defaultTransform.getScaleY();
        }
    }

    /**
     * Takes device sizes, stores them with stretch removed, and clears orthoSet so the next 2D
     * setup rebuilds the ortho and the viewport.
     */
    static void setSize(int i, int i1) {
        canvasWidth = unscaleX(i);
        canvasHeight = unscaleY(i1);
        orthoSet = false;
    }

    /**
     * Loads an orthographic view centred on the canvas point (x, y): zoom is w/512 and each axis
     * unit is zoom·256 divided by j1 or k1. Example: w = 512 and j1 = 256 give a unit of 1, so x
     * runs from −x to canvasWidth − x. The depth planes run from 50 − h to tileSize − h. orthoSet
     * is cleared because this is not the 2D canvas ortho.
     */
    static void setTileOrtho(int x, int y, int w, int h, int j1, int k1, SceneTiles view) {
        int tileMinX = -x;
        int tileMaxX = canvasWidth - x;
        int tileMinY = -y;
        int tileMaxY = canvasHeight - y;

        gl.glMatrixMode(5889);
        gl.glLoadIdentity();

        float zoom = w / 512.0F;
        float unitX = zoom * (256.0F / j1);
        float unitY = zoom * (256.0F / k1);

        gl.glOrtho(tileMinX * unitX, tileMaxX * unitX, -tileMaxY * unitY, -tileMinY * unitY, 50 - h, view.tileSize - h);
        setViewport(0, 0, scaleX(canvasWidth), scaleY(canvasHeight));
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
        gl.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        orthoSet = false;
    }

    private static double stretchX() {
        // A positive zoom level uses one shared factor, 1 + stretchFactor/100, for both axes;
        // otherwise each axis uses its own percentage, so stretchX 150 gives 1.5.
        if(Client.zoomLevel > 0) {
            return 1 + Client.stretchFactor / 100d;
        }
        return Client.stretchX / 100d;
    }

    private static double stretchY() {
        if(Client.zoomLevel > 0) {
            return 1 + Client.stretchFactor / 100d;
        }
        return Client.stretchY / 100d;
    }

    public static int scaleX(int i) {
        // Display scale applies only above 1 and truncates, then stretch rounds; for example, 765
        // with scaleX 1.25 gives 956, and with a stretch of 1.5 gives 1434.
        if(scaleX > 1.0) i = (int) (i * scaleX);
        if(!Client.getInstance().isStretchedEnabled()) return i;
        return (int) Math.round(i * stretchX());
    }

    public static int scaleY(int i) {
        if(scaleY > 1.0) i = (int) (i * scaleY);
        if(!Client.getInstance().isStretchedEnabled()) return i;
        return (int) Math.round(i * stretchY());
    }

    public static int unscaleX(int i) {
        // Removes only stretch and not display scale, so unscaleX(scaleX(i)) returns to i, up to
        // rounding, only when the display scale is at most 1.
        if(!Client.getInstance().isStretchedEnabled()) return i;
        return (int) Math.round(i / stretchX());
    }

    public static int unscaleY(int i) {
        if(!Client.getInstance().isStretchedEnabled()) return i;
        return (int) Math.round(i / stretchY());
    }

    static void setCombineRgb(int combineRgbMode) {
        // Modes 0 to 5 map to six tex-env values; any other value is stored without a GL call.
        if(combineRgbMode != GlRenderer.combineRgbMode) {
            if(combineRgbMode == 0) {
                gl.glTexEnvi(8960, 34161, 8448);
            }
            if(combineRgbMode == 1) {
                gl.glTexEnvi(8960, 34161, 7681);
            }
            if(combineRgbMode == 2) {
                gl.glTexEnvi(8960, 34161, 260);
            }
            if(combineRgbMode == 3) {
                gl.glTexEnvi(8960, 34161, 34023);
            }
            if(combineRgbMode == 4) {
                gl.glTexEnvi(8960, 34161, 34164);
            }
            if(combineRgbMode == 5) {
                gl.glTexEnvi(8960, 34161, 34165);
            }
            GlRenderer.combineRgbMode = combineRgbMode;
        }
    }

    private static void initTexture() {
        // Creates a 1x1 texture from the int -1, whose four bytes are all 0xFF because every bit
        // is set.
        int[] is = new int[1];
        gl.glGenTextures(1, is, 0);
        blankTextureId = is[0];
        gl.glBindTexture(3553, blankTextureId);
        gl.glTexImage2D(3553, 0, 4, 1, 1, 0, 6408, 5121, IntBuffer.wrap(new int[] {-1}));
        LightManager.initialize();
        ListenerTable.initTables(6);
    }

    public static boolean isAvailable() {
        // Always reports true; nothing is checked.
        return true;
    }

}
