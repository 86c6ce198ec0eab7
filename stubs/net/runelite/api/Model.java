/*
 * Stand-in for outside code that no package registry serves: the Model interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

/**
 * Joins the mesh geometry with the renderable role and adds accessors for face colours, texture
 * mapping, bounds, render priorities and scene buffer offsets; nothing here has a body.
 */
public interface Model extends Mesh, Renderable
{
    Model getUnskewedModel();
    int getIndicesCount();
    int[] getTrianglesX();
    int[] getTrianglesY();
    int[] getTrianglesZ();
    byte[] getFaceAlphas();
    int[] getFaceColors1();
    int[] getFaceColors2();
    int[] getFaceColors3();
    short[] getHdFaceColors1();
    short[] getHdFaceColors2();
    short[] getHdFaceColors3();
    int getSceneId();
    void setSceneId(int sceneId);
    int getBufferOffset();
    void setBufferOffset(int bufferOffset);
    int getUvBufferOffset();
    void setUvBufferOffset(int uvBufferOffset);
    void calculateBoundsCylinder();
    byte[] getFaceRenderPriorities();
    int getRadius();
    float[] getFaceTextureUVCoordinates();
    void calculateExtreme(int orientation);
    int getCenterX();
    int getCenterY();
    int getCenterZ();
    int getExtremeX();
    int getExtremeY();
    int getExtremeZ();
    AABB getAABB(int orientation);
    int getMaxZVal();
    int getMinZVal();
    int getXYZMag();
    int getBottomY();
    boolean isClickable();
    byte[] getFacesMapping();
    int[] getTexturesMappingN();
    int[] getTexturesMappingM();
    int[] getTexturesMappingP();
    int[] getVertexNormalsX();
    int[] getVertexNormalsY();
    int[] getVertexNormalsZ();
    byte getOverrideAmount();
    byte getOverrideHue();
    byte getOverrideSaturation();
    byte getOverrideLuminance();
    int getDiameter();
    byte[] getTextureFaces();
    int[] getTexIndices1();
    int[] getTexIndices2();
    int[] getTexIndices3();
}
