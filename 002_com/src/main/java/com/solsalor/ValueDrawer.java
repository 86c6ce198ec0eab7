/*
 * Draws a positive number as digit sprites over a frame made of a left cap, a repeated middle
 * piece and a right cap, with an optional extra image to its left; a value of zero or less draws
 * one fallback image instead. All sprites come from static fields of SpriteSet and Client, and
 * every draw call passes l1 through unchanged as its last argument. The digit count sets both the
 * frame width and the digit positions.
 */
package com.solsalor;

final class ValueDrawer {

  /**
   * i and j are the anchor position, k the digit count (1 to 3 get digit sprites), l the frame
   * style, i1 the extra image, j1 the value, k1 a vertical offset and i2 the choice between two
   * frame sets.
   */
  public static void drawValue(int i, int j, int k, int l, int i1, int j1, int k1, int l1,
      int i2) {
    // With this shift, i3 ends up 7 left of the caller's x.
    i += 5;
    AbstractSprite sprite = null;
    AbstractSprite sprite1 = null;
    AbstractSprite sprite2 = null;
    AbstractSprite image3 = null;
    int i3 = i - 12;
    int i4 = 0;

    // Zero and negative values skip the frame and digits and reach the fallback image at the end.
    if (j1 > 0) {
      AbstractSprite sprite3 = null;
      AbstractSprite sprite4 = null;
      AbstractSprite sprite5 = null;

      // Any i1 outside 0 to 4 leaves image3 null, so no extra image is drawn.
      switch (i1) {
        case 0:
          image3 = Client.loader0;
          break;

        case 1:
          image3 = Client.loader1;
          break;

        case 2:
          image3 = Client.loader2;
          break;

        case 3:
          image3 = Client.loader3;
          break;

        case 4:
          image3 = Client.loader4;
          break;
      }

      // A narrower frame starts further right: k=1 starts 8 in, k=2 starts 4 in, k=3 starts 1 in.
      switch (k) {
        case 1:
          i4 = 8;
          break;

        case 2:
          i4 = 4;
          break;

        case 3:
          i4 = 1;
          break;
      }

      // Only the lowest k digits are kept, so 1234 with k=3 shows 234 and 7 with k=3 shows 007.
      int j2 = j1;
      int[] ai = new int[k];

      // Split the value into decimal digits, least significant first
      for (int l2 = 0; l2 < ai.length; l2++) {
        ai[l2] = j2 % 10;
        j2 /= 10;
      }

      // Style 4 uses the alternate digit set and its own vertical and horizontal digit placement
      // below.
      boolean flag1 = l == 4;

      // Sprites are taken most significant digit first, so sprite3 is the leftmost.
      if (k == 3) {
        int k5 = ai[2];
        int j6 = ai[1];
        int i7 = ai[0];
        sprite3 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[k5];
        sprite4 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[j6];
        sprite5 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[i7];
      } else if (k == 2) {
        int l5 = ai[1];
        int k6 = ai[0];
        sprite3 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[l5];
        sprite4 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[k6];
      } else if (k == 1) {
        int i6 = ai[0];
        sprite3 = (flag1 ? SpriteSet.altDigits : SpriteSet.digits)[i6];
      }

      // Each style picks three consecutive sprites: left cap, middle piece and right cap.
      if (i2 == 0) {
        switch (l) {
          case 1:
            sprite = SpriteSet.frameSprites[0];
            sprite1 = SpriteSet.frameSprites[1];
            sprite2 = SpriteSet.frameSprites[2];
            break;

          case 2:
            sprite = SpriteSet.frameSprites[3];
            sprite1 = SpriteSet.frameSprites[4];
            sprite2 = SpriteSet.frameSprites[5];
            break;

          case 3:
            sprite = SpriteSet.badgeSprites[0];
            sprite1 = SpriteSet.badgeSprites[1];
            sprite2 = SpriteSet.badgeSprites[2];
            break;

          case 4:
            sprite = SpriteSet.frameSprites[6];
            sprite1 = SpriteSet.frameSprites[7];
            sprite2 = SpriteSet.frameSprites[8];
            break;

          case 5:
            sprite = SpriteSet.iconSprites[0];
            sprite1 = SpriteSet.iconSprites[1];
            sprite2 = SpriteSet.iconSprites[2];
            break;
        }
      } else {
        switch (l) {
          case 1:
            sprite = SpriteSet.iconSprites[0];
            sprite1 = SpriteSet.iconSprites[1];
            sprite2 = SpriteSet.iconSprites[2];
            break;

          case 2:
            sprite = SpriteSet.iconSprites[3];
            sprite1 = SpriteSet.iconSprites[4];
            sprite2 = SpriteSet.iconSprites[5];
            break;

          case 3:
            sprite = SpriteSet.badgeSprites[3];
            sprite1 = SpriteSet.badgeSprites[4];
            sprite2 = SpriteSet.badgeSprites[5];
            break;

          case 4:
            sprite = SpriteSet.iconSprites[6];
            sprite1 = SpriteSet.iconSprites[7];
            sprite2 = SpriteSet.iconSprites[8];
            break;

          case 5:
            sprite = SpriteSet.iconSprites[0];
            sprite1 = SpriteSet.iconSprites[1];
            sprite2 = SpriteSet.iconSprites[2];
            break;
        }
      }

      if ((l <= 1 || i1 != -1) && image3 != null) {
        image3.draw(i - 34 + i4, j - 14 + k1 + (flag1 ? 0 : 1), l1);
      }

      if (sprite != null) {
        sprite.draw(i3 + i4, j - 12 + k1, l1);
      }

      // Each frame piece is 4 pixels wide.
      i4 += 4;

      // For k=2: left cap at i3+4, four middle pieces at i3+8 to i3+20, right cap at i3+24.
      for (int j4 = 0; j4 < k * 2; j4++) {
        if (sprite1 != null) {
          sprite1.draw(i3 + i4, j - 12 + k1, l1);
        }

        i4 += 4;
      }

      if (sprite2 != null) {
        sprite2.draw(i3 + i4, j - 12 + k1, l1);
      }

      // Regular digits sit 20 above the frame row; alternate digits sit 4 below it.
      int k4 = 0;

      if (!flag1) {
        k4 -= 20;
      } else {
        k4 += 4;
      }

      // Starting x for the first digit; for k=2 in a regular style the digits land at i3+9 and
      // i3+16.
      int l4 = 0;

      if (flag1) {
        if (k == 3) {
          l4 += 7;
        } else if (k == 2) {
          l4 += 9;
        } else {
          l4 += 10;
        }
      } else if (k == 3) {
        l4 += 6;
      } else if (k == 1) {
        l4 += 12;
      } else {
        l4 += 9;
      }

      if (sprite3 != null) {
        sprite3.draw(i3 + l4, j - 12 + k1 + k4, l1);
      }

      // Digits are spaced 7 pixels apart; a null sprite still advances the position.
      l4 += 7;

      if (sprite4 != null) {
        sprite4.draw(i3 + l4, j - 12 + k1 + k4, l1);
      }

      l4 += 7;

      if (sprite5 != null) {
        sprite5.draw(i3 + l4, j - 12 + k1 + k4, l1);
      }
    } else {
      // Drawn 2 higher than the frame row, at the position where the frame would have started.
      Client.loader5.draw(i3, j - 14 + k1, l1);
    }
  }
}
