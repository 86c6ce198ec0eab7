/*
 * Renders a glow by stamping a cached Gaussian kernel, additively, into a target sprite's pixels
 * at each queued point, then recolouring every pixel from its summed intensity. Points are queued
 * with addPoint and stay queued until reset. renderBlur converts each point to target coordinates
 * and clips the kernel's square against the target. accumulate then adds the overlapping kernel
 * values onto what the target already holds.
 */
package com.solsalor;

import java.util.HashMap;

public class GlowFilter {
    // a convolution kernel for each radius
    HashMap kernels;

    // region the kernel is moved to for each glow point and clipped against
    IntRect surface;

    // queued glow points
    int[] xs;
    int[] ys;
    int count;

    public static double gaussianDensity(double x,double mu,double sigma)
    {
        return standardNormal((x-mu)/sigma)/sigma;
    }

    static double standardNormal(double x)
    {
        return Math.exp(-x*x/2)/Math.sqrt(2*Math.PI);
    }

    void buildKernel(int r)
    {
        int size = 2 * r + 1;
        // Sigma is a third of the radius, so the kernel edge lies three deviations out and the far
        // corners round to zero; r=18 gives sigma 6.
        double sigma = r / 3f;

        // compute 1D distribution
        double[] D = new double[2 * r + 1];
        int i = 0;
        for (int x = -r; x <= r; x++)
            D[i++] = gaussianDensity((double) x, 0, sigma);


        // compute 2D distribution and build kernel, scaled so the centre is 256
        double norm = D[r] * D[r];
        int[] back = new int[size * size];
        boolean nonzero = false;
        for (int y1 = 0; y1 < size; y1++)
            for (int x1 = 0; x1 < size; x1++) {
                back[x1 + y1 * size] = (int)(D[x1] * D[y1] / norm * 256);
                if(!nonzero && back[x1 + y1 * size]>0) nonzero = true;
            }

        // The sprite type is chosen when a radius is first built and stays cached afterwards.
        AbstractSprite s = GlRenderer.enabled
                ? new GlSprite(0,0,0,0,size, size,back)
                : new PixelSprite(0,0,0,0,size, size,back);

        kernels.put(r, s);
    }

    AbstractSprite getKernel(int r)
    {
        // Kernels are built once per radius and reused.
        if (!kernels.containsKey(r))
            buildKernel(r);

        return (AbstractSprite)kernels.get(r);
    }


    public final void addPoint(int x, int y)
    {
        if (count >= xs.length)
        {
            // queue full: the point is dropped
        }
        else
        {
            xs[count] = x;
            ys[count] = y;
            count++;
        }
    }

    public final void reset()
    {
        count = 0;
    }

    public final void renderBlur(int x, int y, AbstractSprite c, float zoom)
    {
        // At zoom 1 the radius is 18, giving a 37-pixel square kernel.
        int r = (int)(18 * zoom);
        AbstractSprite s = getKernel(r);


        int l = (2 * r + 1);
        IntRect t = new IntRect(0,0,c.width,c.height);
        IntRect accumulate = new IntRect(0,0);

        surface.setSize(l, l);

        for (int i = 0; i < count; i++)
        {
            int xp = xs[i];
            int yp = ys[i];

            // Subtracting r moves the kernel's top-left so its centre sits on the point.
            int dx = (int) ((xp - x) * zoom) - r;
            // Y is flipped so larger world y lands higher in the target.
            int dy = (int) ((c.height - (yp - y) * zoom)) - r;

            surface.setPosition(dx,dy);
            surface.merge(t, accumulate);

            accumulate(s, c, accumulate);
        }

        // map the accumulated intensity of each pixel to an opaque palette colour
        for(int t1 = 0;t1<c.getPixels().length;t1++)
        {
            if(c.getPixels()[t1]==0) c.getPixels()[t1] = 0xFF000000;
            else
            {
                // Rounds the sum up when at least a quarter step remains: 192 gives 0 (black), 193
                // and 256 both give 1.
                int puddle = ((c.getPixels()[t1]+64-1)/256);
                if(puddle<=0) c.getPixels()[t1] = 0xFF000000;
                else
                {
                    // Sums beyond the palette use its last entry.
                    if(puddle>ToggleState.lookupTable.length) puddle = ToggleState.lookupTable.length;
                    int color = ToggleState.lookupTable[puddle - 1];
                    c.getPixels()[t1] = 0xFF000000|color;
                }
            }
        }
    }

    // adds the clipped part of the kernel into the target's pixels
    void accumulate(AbstractSprite kernel, AbstractSprite target, IntRect r)
    {
        if (r.width == 0 || r.height == 0)
            return;

        int src = 0;

        // Clipped on the left, the first skipped columns are the kernel side minus the visible
        // width; the kernels are square.
        if (r.x == 0)
            src += kernel.height - r.width;

        if (r.y == 0)
            src += (kernel.height - r.height) * kernel.width;

        int dst = r.y * target.width + r.x;

        for (int y=0; y<r.height; y++)
        {
            for (int x=0; x<r.width; x++)
                target.getPixels()[dst++] += kernel.getPixels()[src++];

            // Skips the kernel columns outside the clip before the next row.
            src += kernel.width - r.width;
            dst += target.width - r.width;
        }


    }
}
