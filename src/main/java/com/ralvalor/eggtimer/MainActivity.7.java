package com.ralvalor.eggtimer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;

/**
 * Activity whose layout is computed by hand from the screen size. Every float field is a pixel
 * value derived from screenWidth and screenHeight, so those two must be set before computeLayout
 * runs.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    /* object attributes */
    float logoWidth;
    float logoHeight;
    Bitmap logoBitmap;
    float dialContentTop;
    float dialContentLeft;
    float dialContentWidth;
    float dialContentHeight;
    float adLeft;
    float adWidth;
    float adTop;
    float adHeight;
    float logoLeft;
    float logoTop;
    float dialCrackedWidth;
    float dialCrackedHeight;
    float dialShadowLeft;
    float dialShadowTop;
    float dialShadowWidth;
    float dialShadowHeight;
    float dialGaugeLeft;
    float dialGaugeTop;
    float dialGaugeWidth;
    float dialGaugeHeight;
    float dialTicksWidth;
    float dialTicksHeight;
    float dialTicksTop;
    float dialTicksCenterX;
    float dialCrackHeight;
    float tileLowerLeft;
    float tileLowerTop;
    float tileLowerWidth;
    float tileLowerHeight;
    float tileUpperLeft;
    float tileUpperTop;
    float tileUpperWidth;
    float tileUpperHeight;
    float tileUpperCurrentLeft;
    float tileUpperCurrentTop;
    float tileUpperCurrentWidth;
    float gridLeft;
    float gridWidth;
    float gridTop;
    float gridTileSize;
    float gridTileWidth;
    float digitalTimeTop;
    float digitalTimeAreaHeight;
    float digitalTimeLeft;
    float barWidth;
    float screenWidth;
    float screenHeight;
    float dialLowerLeft;
    float dialLowerTop;
    float dialLowerWidth;
    float dialLowerHeight;
    float dialUpperLeft;
    float dialUpperTop;
    float dialUpperWidth;
    float dialUpperHeight;
    float dialUpperCurrentLeft;
    float dialUpperCurrentTop;
    float dialUpperCurrentWidth;
    float dialUpperCurrentHeight;
    float dialCrackedLeft;
    float dialCrackedTop;
    float settingsIconWidth;
    float settingsIconTop;
    float settingsIconHeight;
    float infoLeft;
    float infoWidth;
    float infoTop;
    float infoHeight;
    float appNameX;
    float appNameY;
    float appNameTextSize;
    float appSubtitleX;
    float appSubtitleY;
    float appSubtitleTextSize;
    float resetButtonWidth;
    float resetButtonHeight;
    float resetButtonLeft;
    float resetButtonTop;
    float startButtonWidth;
    float startButtonHeight;
    float startButtonLeft;
    float startButtonTop;
    float pauseButtonWidth;
    float pauseButtonHeight;
    float pauseButtonLeft;
    float pauseButtonTop;
    float dialStartCentreButtonLeft;
    float tileUpperCurrentHeight;
    float tileCrackedLeft;
    float tileCrackedTop;
    float tileCrackedWidth;
    float tileCrackedHeight;
    float tileShadowLeft;
    float tileShadowTop;
    float tileShadowWidth;
    float tileShadowHeight;
    float tileGaugeLeft;
    float tileGaugeTop;
    float tileGaugeWidth;
    float tileGaugeHeight;
    float tileTicksWidth;
    float tileTicksHeight;
    float tileTicksTop;
    float tileTicksCenterX;
    float tileCrackHeight;
    float gridTileContentWidth;
    float gridTileHeight;
    float footerCenterX;
    float footerTextY;
    float footerTextSize;
    float footerTop;
    float footerBottom;
    float settingsIconLeft;
    float tileOwlLeft;
    float tileOwlTop;
    float tileOwlWidth;
    float tileOwlHeight;
    float tileOwlCapLeft;
    float tileOwlCapTop;
    float tileOwlCapWidth;
    float tileOwlCapHeight;
    float tileOwlCapOffset;
    float dialStartIconSize;
    float dialStartButtonSize;
    float tileStartIconSize;
    float tileStartButtonSize;
    float dialStartIconTopYPosition;
    float dialStartButtonTopYPosition;
    float tileStartIconTopYPosition;
    float tileStartButtonTopYPosition;
    float dialStartCentreButtonTop;
    float dialStartCentreButtonWidth;
    float dialStartCentreButtonHeight;
    float owlLeft;
    float owlTop;
    float owlWidth;
    float owlHeight;
    float owlCapLeft;
    float owlCapTop;
    float owlCapWidth;
    float owlCapHeight;
    float owlCapOffset;
    float owlFaceLeft;
    float owlFaceTop;
    float owlFaceWidth;
    float owlFaceHeight;
    float dialBarGapOneCenterX;
    float dialBarGapTwoCenterX;
    float dialBarGapThreeCenterX;
    float dialBarGapFourCenterX;
    float dialBarGapOneLeftX;
    float dialBarGapTwoLeftX;
    float dialBarGapThreeLeftX;
    float dialBarGapFourLeftX;
    float digitalTimeEndX;
    float digitalTimeTextY;
    float digitWidthProbe;
    float digitalTimeDigitGap;
    float digitalTimeDigitHeight;
    float tileLabelTextSize;
    float dialCenterX;
    float dialCenterY;
    float timesUpWidth;
    float timesUpHeight;
    float timesUpLeft;
    float timesUpTop;
    float captionY;
    float captionTextSize;
    float dragStepSize;
    float digitalTimeUnitWidth;
    Bitmap gaugeFrame2Bitmap;
    Bitmap gaugeFrame3Bitmap;
    Bitmap gaugeFrame4Bitmap;
    Bitmap gaugeFrame5Bitmap;
    Bitmap gaugeAltFrame0Bitmap;
    Bitmap gaugeAltFrame1Bitmap;
    Bitmap gaugeAltFrame2Bitmap;
    Bitmap gaugeAltFrame3Bitmap;
    Bitmap gaugeAltFrame4Bitmap;
    Bitmap gaugeAltFrame5Bitmap;
    Bitmap tileGaugeFrame0Bitmap;
    Bitmap tileGaugeFrame1Bitmap;
    Bitmap tileGaugeFrame2Bitmap;
    Bitmap tileGaugeFrame3Bitmap;
    Bitmap tileGaugeFrame4Bitmap;
    Bitmap tileGaugeFrame5Bitmap;
    Bitmap majorTickBitmap;
    Bitmap dialCrack1Bitmap;
    Bitmap dialCrack2Bitmap;
    Bitmap dialCrack3Bitmap;
    Bitmap tileLowerBitmap;
    Bitmap tileShadowBitmap;
    Bitmap tileUpperBitmap;
    Bitmap tileCrackedBitmap;
    Bitmap tileOwlBitmap;
    Bitmap tileOwlCapBitmap;
    Bitmap dialLowerBitmap;
    Bitmap dialShadowBitmap;
    Bitmap dialUpperBitmap;
    Bitmap dialCrackedBitmap;
    Bitmap settingsBitmap;
    Bitmap infoBitmap;
    Bitmap owlBitmap;
    Bitmap owlCapBitmap;
    Bitmap digitalTimeBackBitmap;
    Bitmap startBitmap;
    Bitmap resetBitmap;
    Bitmap pauseBitmap;
    Bitmap pausedBitmap;
    Bitmap gaugeFrame0Bitmap;
    Bitmap gaugeFrame1Bitmap;
    Bitmap tileMajorTickBitmap;
    Bitmap tileCrack1Bitmap;
    Bitmap tileCrack2Bitmap;
    Bitmap tileCrack3Bitmap;
    Bitmap timesUpBitmap;
    Paint digitPaint;
    Paint goldShadowFillPaint;
    Paint creamShadowPaint;
    float touchStartX;
    float touchStartY;
    float touchMoveDistance;
    /**
     * Incremented once per bitmap in loadBitmaps. Starting from 0, a full pass leaves it at 47. It
     * is never reset here, so a second pass counts on from the previous total.
     */
    int loadStep = 0;
    boolean logoLoaded;

    /**
     * Sizes the digit and label paints and places the digit columns. It reads barWidth,
     * digitalTimeLeft and the dialBarGap*CenterX fields, so it must run after computeLayout.
     * digitPaint, goldShadowFillPaint and creamShadowPaint must already exist.
     */
    private void sizeLabels() {
        // start from an estimate based on the width of the digital time bar
        int textSize = (int) (barWidth / 1200.0F * 170.0F);
        Paint probePaint = new Paint();
        // With barWidth 1080 the first guess is (int)(0.9 * 170) = 153 and the gap is 0.9 * 150 =
        // 135 pixels.
        float gapWidth = barWidth / 1200.0F * 150.0F;
        // Starting at twice the gap guarantees the loop body runs at least once, so "88" is always
        // measured. If barWidth is 0 the gap is 0, the loop is skipped and the size ends up 1.
        float measuredWidth = 2.0F * gapWidth;

        // shrink the text size until "88" fits into the gap
        while (measuredWidth > gapWidth) {
            probePaint.setTextSize(textSize);
            measuredWidth = probePaint.measureText("88");
            textSize--;
        }
        // When the loop exits, textSize is one below the size last measured, which is the first
        // size that fitted. This restores it.
        textSize++;

        float digitTextSize = textSize;
        digitPaint.setTextSize(digitTextSize);
        // Truncated to a whole size, so a digit size of 101 gives 50.
        float smallTextSize = (int) (digitTextSize * 0.5F);
        goldShadowFillPaint.setTextSize(smallTextSize);
        creamShadowPaint.setTextSize(smallTextSize);

        // so what's the width of one digit?
        digitWidthProbe = digitPaint.measureText("8");

        // shift the positions left by the width of one digit
        dialBarGapOneLeftX = dialBarGapOneCenterX - digitWidthProbe;
        dialBarGapTwoLeftX = dialBarGapTwoCenterX - digitWidthProbe;
        dialBarGapThreeLeftX = dialBarGapThreeCenterX - digitWidthProbe;
        dialBarGapFourLeftX = dialBarGapFourCenterX - digitWidthProbe;
        // The digital time ends 21/24 of the bar width in from its left, e.g. 945 on a 1080-pixel
        // bar.
        digitalTimeEndX = digitalTimeLeft + barWidth / 24.0F * 21.0F;
    }

    /**
     * Must run before loadBitmaps and sizeLabels, which read these sizes. Each size passed to
     * createScaledBitmap must be at least 1 pixel after truncation, since that call rejects zero
     * or negative dimensions. Dial values are absolute screen positions; tile values are relative
     * to a tile's own top-left corner.
     */
    private void computeLayout() {
        /* Compute the size and positions of all UI elements. The dial artwork is laid out on a
         * 1000 (wide) x 1200 (high) reference grid which is scaled to the available space.
         */

        /* Top bar holding the settings and info icons */
        adLeft = 0.0F;
        adTop = 0.0F;
        adWidth = screenWidth;
        // Truncated to whole pixels: 1080 wide gives 135.
        adHeight = (int) (screenWidth / 8.0F);
        // The division is done in float, so 135 gives a gap of 8.4375, not 8.
        float adGap = (int) adHeight / 16.0F;

        /* The grid of five egg tiles sits below the top bar */
        gridLeft = 0.0F;
        gridTop = adTop + adHeight + adGap;
        gridWidth = screenWidth;
        // Tiles keep the 1000:1200 artwork proportion. 1080 / 5 = 216 wide gives (int)(216 * 1.2)
        // = 259 high.
        gridTileSize = (int) (gridWidth / 5.0F / 1000.0F * 1200.0F);
        gridTileWidth = gridWidth / 5.0F;
        gridTileHeight = gridTileSize;
        // Truncation makes this 215 for a 259-high tile, one pixel narrower than gridTileWidth
        // (216). Tile artwork is scaled to this width, not to gridTileWidth.
        gridTileContentWidth = (int) (gridTileSize / 1200.0F * 1000.0F);

        /* The digital time display is at the bottom of the screen */
        barWidth = screenWidth;
        // 200/1200 of the bar width, truncated: 180 on a 1080-wide screen.
        digitalTimeAreaHeight = (int) (barWidth / 1200.0F * 200.0F);
        digitalTimeTop = screenHeight - digitalTimeAreaHeight;
        digitalTimeLeft = 0.0F;

        /* The dial takes the space between the grid and the digital time display */
        float dialAreaHeight = screenHeight - digitalTimeAreaHeight - (gridTop + gridTileSize);

        // 1.2 is the 1200/1000 aspect of the reference grid. Both branches yield content of
        // exactly that proportion, so dialContentHeight / 1200 equals dialContentWidth / 1000 and
        // the code below uses them interchangeably.
        if (dialAreaHeight / screenWidth > 1.2F) {
            /* The area is taller than the dial proportions: use the full width and
             * centre the dial within the height
             */
            dialContentLeft = 0.0F;
            dialContentWidth = screenWidth;
            dialContentHeight = dialContentWidth / 1000.0F * 1200.0F;
            // On 1080 x 1920: the area is 1920 - 180 - 402.4375 = 1337.5625 (ratio about 1.24),
            // the content is 1080 x 1296, and its top is 402.4375 + 41.5625 / 2 = 423.21875.
            dialContentTop = gridTop + gridTileSize + (dialAreaHeight - dialContentHeight) * 0.5F;
        } else {
            /* Otherwise use the full height, and adjust the width to keep the
             * proportions right and centre it horizontally
             */
            dialContentTop = gridTop + gridTileSize;
            // Nothing limits this from below; on a screen too short for the bars and grid it
            // becomes zero or negative, and so do all dial sizes derived from it.
            dialContentHeight = dialAreaHeight;
            dialContentWidth = dialContentHeight / 1200.0F * 1000.0F;
            dialContentLeft = (screenWidth - dialContentWidth) * 0.5F;
        }

        /* Layer: Dial Lower */
        dialLowerLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialLowerWidth = dialContentWidth / 1000.0F * 620.0F;
        dialLowerHeight = dialContentHeight / 1200.0F * 350.0F;
        // On the reference grid the upper layer spans 180 to 604, so this layer starts exactly at
        // the upper layer's bottom edge. The one-pixel shift makes the two overlap rather than
        // meet.
        dialLowerTop = dialContentTop + dialContentHeight / 1200.0F * 604.0F - 1.0F;        // top shifted up by one pixel

        /* Layer: Dial Shadow */
        dialShadowLeft = dialContentLeft;
        dialShadowWidth = dialContentWidth;
        dialShadowHeight = dialContentHeight / 1200.0F * 200.0F;
        // The shadow starts at 884, inside the lower layer, which runs to 954 (604 + 350).
        dialShadowTop = dialContentTop + dialContentHeight / 1200.0F * 884.0F - 1.0F;    // top shifted up by one pixel

        /* Layer: Dial Upper */
        dialUpperLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialUpperWidth = dialContentWidth / 1000.0F * 620.0F;
        dialUpperHeight = dialContentHeight / 1200.0F * 424.0F;
        dialUpperTop = dialContentTop + dialContentHeight / 1200.0F * 180.0F;

        /* Layer: Dial Upper (current position) and Dial Upper-Cracked */
        dialUpperCurrentLeft = dialCrackedLeft = dialUpperLeft;
        dialUpperCurrentWidth = dialCrackedWidth = dialUpperWidth;
        dialUpperCurrentHeight = dialCrackedHeight = dialUpperHeight;
        dialUpperCurrentTop = dialCrackedTop = dialUpperTop;

        /* Layer: Dial Cracks */
        dialCrackHeight = dialContentHeight / 1200.0F * 128.0F;

        /* Layer: Dial Gauge */
        dialGaugeLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialGaugeWidth = dialContentWidth / 1000.0F * 620.0F;
        dialGaugeHeight = dialContentHeight / 1200.0F * 70.0F;
        // The gauge spans 534 to 604, ending where the lower layer begins. The ticks (550 to 594)
        // sit inside it.
        dialGaugeTop = dialContentTop + dialContentHeight / 1200.0F * 534.0F;

        /* Layer: Dial Ticks */
        dialTicksCenterX = dialContentLeft + dialContentWidth / 1000.0F * 500.0F;
        dialTicksWidth = dialContentWidth / 1000.0F * 24.0F;
        dialTicksHeight = dialContentHeight / 1200.0F * 44.0F;
        dialTicksTop = dialContentTop + dialContentHeight / 1200.0F * 550.0F;

        /* Layer: Dial Start Icon */
        dialStartIconSize = (int) (dialContentHeight / 1200.0F * 57.0F);
        dialStartIconTopYPosition = dialContentTop + dialContentHeight / 1200.0F * 537.0F;
        dialStartButtonTopYPosition = dialContentTop + dialContentHeight / 1200.0F * 475.0F;
        dialStartButtonSize = (int) (dialContentHeight / 1200.0F * 62.0F);

        /* The same layers scaled to a grid tile */
        tileLowerLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileLowerWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileLowerHeight = gridTileHeight / 1200.0F * 350.0F;
        tileLowerTop = gridTileHeight / 1200.0F * 604.0F - 1.0F;

        tileShadowLeft = 0.0F;
        tileShadowWidth = gridTileContentWidth;
        tileShadowHeight = gridTileHeight / 1200.0F * 200.0F;
        tileShadowTop = gridTileHeight / 1200.0F * 884.0F - 1.0F;

        tileUpperLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileUpperWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileUpperHeight = gridTileHeight / 1200.0F * 424.0F;
        tileUpperTop = gridTileHeight / 1200.0F * 180.0F;

        tileUpperCurrentLeft = tileCrackedLeft = tileUpperLeft;
        tileUpperCurrentWidth = tileCrackedWidth = tileUpperWidth;
        tileUpperCurrentHeight = tileCrackedHeight = tileUpperHeight;
        tileUpperCurrentTop = tileCrackedTop = tileUpperTop;

        tileCrackHeight = gridTileHeight / 1200.0F * 128.0F;

        tileGaugeLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileGaugeWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileGaugeHeight = gridTileHeight / 1200.0F * 70.0F;
        tileGaugeTop = gridTileHeight / 1200.0F * 534.0F;

        tileTicksCenterX = gridTileContentWidth / 1000.0F * 500.0F;
        tileTicksWidth = gridTileContentWidth / 1000.0F * 24.0F;
        tileTicksHeight = gridTileHeight / 1200.0F * 44.0F;
        tileTicksTop = gridTileHeight / 1200.0F * 550.0F;

        tileStartIconSize = (int) (gridTileHeight / 1200.0F * 57.0F);
        tileStartIconTopYPosition = gridTileHeight / 1200.0F * 537.0F;
        tileStartButtonTopYPosition = gridTileHeight / 1200.0F * 475.0F;
        tileStartButtonSize = (int) (gridTileHeight / 1200.0F * 62.0F);

        /* Layer: Owl */
        owlLeft = dialContentLeft + dialContentWidth / 1000.0F * 300.0F;
        owlWidth = dialContentWidth / 1000.0F * 400.0F;
        owlHeight = dialContentHeight / 1200.0F * 300.0F;
        owlTop = dialContentTop + dialContentHeight / 1200.0F * 0.0F;

        /* Layer: Owl Cap */
        owlCapLeft = dialContentLeft + dialContentWidth / 1000.0F * 300.0F;
        owlCapWidth = dialContentWidth / 1000.0F * 400.0F;
        owlCapHeight = dialContentHeight / 1200.0F * 300.0F;
        owlCapTop = dialContentTop + dialContentHeight / 1200.0F * 0.0F;

        // The face spans 320 to 680, also centred.
        owlFaceLeft = dialContentLeft + dialContentWidth / 1000.0F * 320.0F;
        owlFaceWidth = dialContentWidth / 1000.0F * 360.0F;
        owlFaceHeight = dialContentHeight / 1200.0F * 310.0F;
        owlFaceTop = dialContentTop + dialContentHeight / 1200.0F * 36.0F;
        // 150/1200 of the content height: 162 pixels for 1296-high content.
        owlCapOffset = dialContentHeight / 1200.0F * 150.0F;

        /* The owl scaled to a grid tile */
        tileOwlLeft = gridTileContentWidth / 1000.0F * 300.0F;
        tileOwlWidth = gridTileContentWidth / 1000.0F * 400.0F;
        tileOwlHeight = gridTileHeight / 1200.0F * 300.0F;
        tileOwlTop = gridTileHeight / 1200.0F * 0.0F;
        tileOwlCapLeft = gridTileContentWidth / 1000.0F * 300.0F;
        tileOwlCapWidth = gridTileContentWidth / 1000.0F * 400.0F;
        tileOwlCapHeight = gridTileHeight / 1200.0F * 300.0F;
        tileOwlCapTop = gridTileHeight / 1200.0F * 0.0F;
        tileOwlCapOffset = gridTileHeight / 1200.0F * 150.0F;

        /* Layer: Dial Centre Button */
        dialStartCentreButtonLeft = dialContentLeft + dialContentWidth / 1000.0F * 150.0F;
        dialStartCentreButtonWidth = dialContentWidth / 1000.0F * 700.0F;
        dialStartCentreButtonHeight = dialContentHeight / 1200.0F * 274.0F;
        dialStartCentreButtonTop = dialContentTop + dialContentHeight / 1200.0F * 350.0F;

        /* Text in the top bar */
        appNameX = adLeft + adWidth * 0.5F;
        appNameY = adHeight * 0.87F;
        appNameTextSize = adHeight * 0.6F;
        appSubtitleX = adLeft + adWidth * 0.5F;
        appSubtitleY = adHeight * 0.33F;
        appSubtitleTextSize = adHeight * 0.3F;

        /* Settings icon on the left of the top bar */
        settingsIconLeft = adLeft;
        settingsIconTop = adTop;
        // Square icons as tall as the top bar.
        settingsIconWidth = adHeight;
        settingsIconHeight = settingsIconWidth;

        /* Info icon on the right of the top bar */
        infoLeft = adLeft + adWidth - settingsIconWidth;
        infoTop = adTop;
        infoWidth = adHeight;
        infoHeight = infoWidth;

        /* Reset button */
        resetButtonWidth = dialContentWidth / 1000.0F * 220.0F;
        resetButtonHeight = resetButtonWidth;
        resetButtonLeft = dialContentLeft;
        // Reset hugs the left edge of the dial content and start the right edge. Both are square,
        // 220/1000 of the content width.
        resetButtonTop = dialContentTop + dialContentHeight / 1200.0F * 50.0F;

        /* Start button */
        startButtonWidth = dialContentWidth / 1000.0F * 220.0F;
        startButtonHeight = startButtonWidth;
        startButtonLeft = dialContentLeft + dialContentWidth - startButtonWidth;
        startButtonTop = dialContentTop + dialContentHeight / 1200.0F * 50.0F;

        /* Pause button shares the place of the start button */
        pauseButtonWidth = startButtonWidth;
        pauseButtonHeight = startButtonHeight;
        pauseButtonLeft = startButtonLeft;
        pauseButtonTop = startButtonTop;

        /* Text below the dial */
        footerCenterX = dialContentLeft + dialContentWidth * 0.5F;
        footerTextY = dialContentTop + dialContentHeight / 1200.0F * 1130.0F;
        footerTextSize = dialContentHeight / 1200.0F * 80.0F;
        footerTop = dialContentTop + dialContentHeight / 1200.0F * 1020.0F;
        footerBottom = dialContentTop + dialContentHeight / 1200.0F * 1170.0F;
        captionY = dialContentTop + dialContentHeight / 1200.0F * 1038.0F;
        captionTextSize = dialContentHeight / 1200.0F * 100.0F;

        tileLabelTextSize = gridTileHeight * 0.45F;
        dialCenterX = dialContentLeft + dialContentWidth * 0.5F;

        /* Digital time display */
        digitalTimeTextY = digitalTimeTop + digitalTimeAreaHeight / 200.0F * 150.0F;
        // Column centres across a 1200-wide reference bar: 150, 574 and 994.
        dialBarGapTwoCenterX = digitalTimeLeft + barWidth / 1200.0F * 150.0F;
        dialBarGapThreeCenterX = digitalTimeLeft + barWidth / 1200.0F * 574.0F;
        dialBarGapFourCenterX = digitalTimeLeft + barWidth / 1200.0F * 994.0F;
        digitalTimeDigitGap = barWidth / 1200.0F * 120.0F;
        digitalTimeDigitHeight = digitalTimeAreaHeight / 200.0F * 135.0F;
        digitalTimeUnitWidth = barWidth / 24.0F * 2.0F;
        // Floor of one eighteenth of the height above the digital bar: (1920 - 180) / 18 = 96.67
        // gives 96.
        dragStepSize = (float) Math.floor((screenHeight - digitalTimeAreaHeight) / 18.0F);
        // 3/24 of the bar is 150/1200, so this equals dialBarGapTwoCenterX. sizeLabels later moves
        // all four left by one digit width.
        dialBarGapOneCenterX = digitalTimeLeft + barWidth / 24.0F * 3.0F;

        /* Times up message */
        dialCenterY = dialContentTop + dialContentHeight * 0.5F;
        // Scaled by content height, which equals the width scale (see above): 400 pixels of the
        // 1000-wide grid.
        timesUpWidth = dialContentHeight / 1200.0F * 400.0F;
        // Keeps a 620:140 proportion between width and height.
        timesUpHeight = timesUpWidth / 620.0F * 140.0F;
        // 300 + 400 + 300 = 1000, so the message is horizontally centred.
        timesUpLeft = dialContentLeft + dialContentHeight / 1200.0F * 300.0F;
        timesUpTop = dialContentTop + dialContentHeight / 1200.0F * 700.0F;

        /* Logo */
        logoLeft = screenWidth * 0.25F;
        logoWidth = screenWidth * 0.5F;
        logoTop = screenHeight * 0.15F;
        // Uses screenWidth on purpose, making the logo square: half the screen width, centred, 15%
        // down the screen.
        logoHeight = screenWidth * 0.5F;
    }

    /**
     * Decodes each drawable and scales it to the size from computeLayout, with filtering. Fails if
     * computeLayout has not run, because the sizes are then zero. Also fails if a resource cannot
     * be decoded, since decodeResource then returns null.
     */
    private void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false and inSampleSize 1 decode at the resource's own pixel size. All resizing
        // is left to createScaledBitmap.
        options.inScaled = false;
        options.inSampleSize = 1;
        options.inTargetDensity = 320;

        // ------------------------------ RESIZE BITMAPS SCALE ----------------------------------
        // loadStep counts the bitmaps loaded so far

        logoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.li2, options), (int) logoWidth, (int) logoHeight, true);
        loadStep++;
        // Set as soon as the logo exists, before the other 46 bitmaps are loaded.
        logoLoaded = true;

        dialLowerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lower, options), (int) dialLowerWidth, (int) dialLowerHeight, true);
        loadStep++;
        dialShadowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow, options), (int) dialShadowWidth, (int) dialShadowHeight, true);
        loadStep++;
        dialUpperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper, options), (int) dialUpperWidth, (int) dialUpperHeight, true);
        loadStep++;
        dialCrackedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper_cracked_open, options), (int) dialCrackedWidth, (int) dialCrackedHeight, true);
        loadStep++;
        dialCrack1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack1, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        dialCrack2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack2, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        dialCrack3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack3, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        settingsBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.settings, options), (int) settingsIconWidth, (int) settingsIconHeight, true);
        loadStep++;
        infoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.info1, options), (int) infoWidth, (int) infoHeight, true);
        loadStep++;
        owlBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl, options), (int) owlWidth, (int) owlHeight, true);
        loadStep++;
        owlCapBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl_cap, options), (int) owlCapWidth, (int) owlCapHeight, true);
        loadStep++;
        digitalTimeBackBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.digtime_back, options), (int) barWidth, (int) digitalTimeAreaHeight, true);
        loadStep++;
        resetBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.reset, options), (int) resetButtonWidth, (int) resetButtonHeight, true);
        loadStep++;
        startBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start, options), (int) startButtonWidth, (int) startButtonHeight, true);
        loadStep++;
        pauseBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pause, options), (int) pauseButtonWidth, (int) pauseButtonHeight, true);
        loadStep++;
        // Pause and paused images share the pause button's size and position.
        pausedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.paused, options), (int) pauseButtonWidth, (int) pauseButtonHeight, true);
        loadStep++;
        gaugeFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        majorTickBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.major_tick, options), (int) dialTicksWidth, (int) dialTicksHeight, true);
        loadStep++;

        // the same artwork scaled for the grid tiles
        tileLowerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lower, options), (int) tileLowerWidth, (int) tileLowerHeight, true);
        loadStep++;
        tileShadowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow, options), (int) tileShadowWidth, (int) tileShadowHeight, true);
        loadStep++;
        tileUpperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper, options), (int) tileUpperWidth, (int) tileUpperHeight, true);
        loadStep++;
        tileCrackedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper_cracked_open, options), (int) tileCrackedWidth, (int) tileCrackedHeight, true);
        loadStep++;
        tileCrack1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack1, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileCrack2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack2, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileCrack3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack3, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileOwlBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl, options), (int) tileOwlWidth, (int) tileOwlHeight, true);
        loadStep++;
        tileOwlCapBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl_cap, options), (int) tileOwlCapWidth, (int) tileOwlCapHeight, true);
        loadStep++;
        tileGaugeFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileMajorTickBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.major_tick, options), (int) tileTicksWidth, (int) tileTicksHeight, true);
        loadStep++;
        // The times-up image has only a dial-sized version.
        timesUpBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.timesup, options), (int) timesUpWidth, (int) timesUpHeight, true);
        loadStep++;
    }

}
