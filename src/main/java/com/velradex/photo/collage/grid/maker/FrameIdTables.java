/*
 * Holds the static tables of integer resource ids that decide which frame images a page lists.
 * FramePagerAdapter passes the classic, cross and shape tables to each GridFrameFragment page by
 * collage style and page position. Every table is a static, non-final int array built once when
 * the class loads. Any code that can reach a field can reassign it or overwrite an element, and
 * every later reader sees that change. The classic and cross-two tables hold 21 ids each, the
 * cross left and right tables 12, and the shape tables 18. Each group has 4 alt ids, 20 item ids
 * and 4 head ids.
 */
package com.velradex.photo.collage.grid.maker;

import static app.res.ResourceIds.*;

/**
 * Abstract only so it cannot be instantiated; it declares no abstract methods and no instance
 * members, so all access goes through the static fields.
 */
public abstract class FrameIdTables {
    /**
     * Sixteen entries in this order: classicTwo 0 to 3, classicThree 0, 1, 3, 2, classicFour 0 to
     * 3, classicFive 0 to 2, then trailingFrame. The array index therefore does not follow the
     * numeric suffix; for example, index 6 holds classicThreeFrame3 and index 7 holds
     * classicThreeFrame2.
     */
    public static int[] frameIdsPrimary = {classicTwoFrame0, classicTwoFrame1, classicTwoFrame2,
            classicTwoFrame3, classicThreeFrame0, classicThreeFrame1, classicThreeFrame3, classicThreeFrame2,
            classicFourFrame0, classicFourFrame1, classicFourFrame2, classicFourFrame3,
            classicFiveFrame0, classicFiveFrame1, classicFiveFrame2,
            trailingFrame};

    /**
     * The same 16-entry shape as frameIdsPrimary, built from the cross sets: crossTwo 0 to 6,
     * crossLeft 0 to 4 and crossRight 0 to 2, then trailingFrame (7 + 5 + 3 + 1).
     */
    public static int[] frameIdsSecondary = {crossTwoFrame0, crossTwoFrame1, crossTwoFrame2,
            crossTwoFrame3, crossTwoFrame4, crossTwoFrame5, crossTwoFrame6, crossLeftFrame0, crossLeftFrame1,
            crossLeftFrame2, crossLeftFrame3, crossLeftFrame4, crossRightFrame0, crossRightFrame1, crossRightFrame2,
            trailingFrame};

    /**
     * Also sixteen entries: shapeOne 0 to 7 in order, then seven ids from all three shape sets out
     * of suffix order, then trailingFrame. For example, index 8 is shapeTwoFrame11 and index 11 is
     * shapeOneFrame11.
     */
    public static int[] frameIdsTertiary = {shapeOneFrame0, shapeOneFrame1, shapeOneFrame2,
            shapeOneFrame3, shapeOneFrame4, shapeOneFrame5, shapeOneFrame6, shapeOneFrame7,
            shapeTwoFrame11, shapeThreeFrame7, shapeThreeFrame11, shapeOneFrame11, shapeTwoFrame5, shapeTwoFrame7,
            shapeThreeFrame4,
            trailingFrame};

    /**
     * Twenty-one ids with suffixes 0 to 20, shown on classic page 0 with FrameCount.SINGLE_FRAMES;
     * each classic table below keeps this 21-entry layout, and page n-1 shows the n-frame table.
     * defaultValues refers to this same array object, not a copy, so writing an element through
     * either name changes both.
     */
    public static int[] classicOneFrameIds = {classicOneFrame0, classicOneFrame1, classicOneFrame2, classicOneFrame3,
            classicOneFrame4, classicOneFrame5, classicOneFrame6, classicOneFrame7, classicOneFrame8, classicOneFrame9,
            classicOneFrame10, classicOneFrame11, classicOneFrame12, classicOneFrame13, classicOneFrame14, classicOneFrame15,
            classicOneFrame16, classicOneFrame17, classicOneFrame18, classicOneFrame19, classicOneFrame20};

    /**
     * The photo editor's frames list before a layout is shown: the one-frame classic styles.
     */
    public static int[] defaultValues = classicOneFrameIds;

    /**
     * Classic page 1, shown with TWO_FRAMES; its first four ids also open frameIdsPrimary.
     */
    public static int[] classicTwoFrameIds = {classicTwoFrame0, classicTwoFrame1, classicTwoFrame2,
            classicTwoFrame3, classicTwoFrame4, classicTwoFrame5, classicTwoFrame6, classicTwoFrame7, classicTwoFrame8,
            classicTwoFrame9, classicTwoFrame10, classicTwoFrame11, classicTwoFrame12, classicTwoFrame13, classicTwoFrame14,
            classicTwoFrame15, classicTwoFrame16, classicTwoFrame17, classicTwoFrame18, classicTwoFrame19, classicTwoFrame20};

    /**
     * Classic page 2 (THREE_FRAMES), in plain suffix order, unlike the classicThree run in
     * frameIdsPrimary.
     */
    public static int[] classicThreeFrameIds = {classicThreeFrame0, classicThreeFrame1, classicThreeFrame2,
            classicThreeFrame3, classicThreeFrame4, classicThreeFrame5, classicThreeFrame6, classicThreeFrame7, classicThreeFrame8,
            classicThreeFrame9, classicThreeFrame10, classicThreeFrame11, classicThreeFrame12, classicThreeFrame13, classicThreeFrame14,
            classicThreeFrame15, classicThreeFrame16, classicThreeFrame17, classicThreeFrame18, classicThreeFrame19, classicThreeFrame20};

    /**
     * Classic page 3, shown with FOUR_FRAMES.
     */
    public static int[] classicFourFrameIds = {classicFourFrame0, classicFourFrame1, classicFourFrame2,
            classicFourFrame3, classicFourFrame4, classicFourFrame5, classicFourFrame6, classicFourFrame7, classicFourFrame8, classicFourFrame9,
            classicFourFrame10, classicFourFrame11, classicFourFrame12, classicFourFrame13, classicFourFrame14, classicFourFrame15, classicFourFrame16,
            classicFourFrame17, classicFourFrame18, classicFourFrame19, classicFourFrame20};

    /**
     * Classic page 4, shown with FIVE_FRAMES.
     */
    public static int[] classicFiveFrameIds = {classicFiveFrame0, classicFiveFrame1, classicFiveFrame2, classicFiveFrame3,
            classicFiveFrame4, classicFiveFrame5, classicFiveFrame6, classicFiveFrame7, classicFiveFrame8, classicFiveFrame9, classicFiveFrame10,
            classicFiveFrame11, classicFiveFrame12, classicFiveFrame13, classicFiveFrame14, classicFiveFrame15, classicFiveFrame16, classicFiveFrame17,
            classicFiveFrame18, classicFiveFrame19, classicFiveFrame20};

    /**
     * Classic page 5, shown with SIX_FRAMES.
     */
    public static int[] classicSixFrameIds = {classicSixFrame0, classicSixFrame1, classicSixFrame2, classicSixFrame3,
            classicSixFrame4, classicSixFrame5, classicSixFrame6, classicSixFrame7, classicSixFrame8, classicSixFrame9,
            classicSixFrame10, classicSixFrame11, classicSixFrame12, classicSixFrame13, classicSixFrame14, classicSixFrame15, classicSixFrame16,
            classicSixFrame17, classicSixFrame18, classicSixFrame19, classicSixFrame20};

    /**
     * Classic page 6, shown with SEVEN_FRAMES.
     */
    public static int[] classicSevenFrameIds = {classicSevenFrame0, classicSevenFrame1, classicSevenFrame2, classicSevenFrame3,
            classicSevenFrame4, classicSevenFrame5, classicSevenFrame6, classicSevenFrame7, classicSevenFrame8, classicSevenFrame9,
            classicSevenFrame10, classicSevenFrame11, classicSevenFrame12, classicSevenFrame13, classicSevenFrame14, classicSevenFrame15,
            classicSevenFrame16, classicSevenFrame17, classicSevenFrame18, classicSevenFrame19, classicSevenFrame20};

    /**
     * Reached through the adapter's final else, so any classic position of 7 or more shows this
     * table. FrameStyleFragment sets eight classic pages, so only position 7 reaches it.
     */
    public static int[] classicEightFrameIds = {classicEightFrame0, classicEightFrame1, classicEightFrame2, classicEightFrame3,
            classicEightFrame4, classicEightFrame5, classicEightFrame6, classicEightFrame7, classicEightFrame8, classicEightFrame9, classicEightFrame10, classicEightFrame11,
            classicEightFrame12, classicEightFrame13, classicEightFrame14, classicEightFrame15, classicEightFrame16, classicEightFrame17, classicEightFrame18,
            classicEightFrame19, classicEightFrame20};

    /**
     * Cross page 0, shown with TWO_FRAMES.
     */
    public static int[] crossTwoFrameIds = {crossTwoFrame0, crossTwoFrame1, crossTwoFrame2,
            crossTwoFrame3, crossTwoFrame4, crossTwoFrame5, crossTwoFrame6, crossTwoFrame7, crossTwoFrame8, crossTwoFrame9,
            crossTwoFrame10, crossTwoFrame11, crossTwoFrame12, crossTwoFrame13, crossTwoFrame14, crossTwoFrame15, crossTwoFrame16,
            crossTwoFrame17, crossTwoFrame18, crossTwoFrame19, crossTwoFrame20};

    /**
     * Cross page 1 shows these ids followed by crossRightIds in one 24-element array. The adapter
     * copies the right table to an offset equal to crossRightIds.length. That offset lands
     * directly after the left ids only while both tables hold the same count, here 12: left fills
     * indices 0 to 11 and right fills 12 to 23.
     */
    public static int[] crossLeftIds = {crossLeftFrame0, crossLeftFrame1, crossLeftFrame2,
            crossLeftFrame3, crossLeftFrame4, crossLeftFrame5, crossLeftFrame6, crossLeftFrame7, crossLeftFrame8,
            crossLeftFrame9, crossLeftFrame10, crossLeftFrame11};

    /**
     * Twelve ids with suffixes 0 to 11; its own length is the copy offset used when it is joined
     * after crossLeftIds.
     */
    public static int[] crossRightIds = {crossRightFrame0, crossRightFrame1, crossRightFrame2,
            crossRightFrame3, crossRightFrame4, crossRightFrame5, crossRightFrame6, crossRightFrame7, crossRightFrame8, crossRightFrame9, crossRightFrame10,
            crossRightFrame11};

    /**
     * The 54 shape ids in set order: shapeOne 0 to 17, shapeTwo 0 to 17, then shapeThree 0 to 17.
     * This is the same sequence as the three shape tables below joined, but it is its own literal,
     * so editing one of them leaves this array unchanged.
     */
    public static int[] allFrameIds = {shapeOneFrame0, shapeOneFrame1, shapeOneFrame2,
            shapeOneFrame3, shapeOneFrame4, shapeOneFrame5, shapeOneFrame6, shapeOneFrame7, shapeOneFrame8,
            shapeOneFrame9, shapeOneFrame10, shapeOneFrame11, shapeOneFrame12, shapeOneFrame13, shapeOneFrame14,
            shapeOneFrame15, shapeOneFrame16, shapeOneFrame17, shapeTwoFrame0, shapeTwoFrame1, shapeTwoFrame2,
            shapeTwoFrame3, shapeTwoFrame4, shapeTwoFrame5, shapeTwoFrame6, shapeTwoFrame7, shapeTwoFrame8,
            shapeTwoFrame9, shapeTwoFrame10, shapeTwoFrame11, shapeTwoFrame12, shapeTwoFrame13, shapeTwoFrame14,
            shapeTwoFrame15, shapeTwoFrame16, shapeTwoFrame17, shapeThreeFrame0, shapeThreeFrame1, shapeThreeFrame2,
            shapeThreeFrame3, shapeThreeFrame4, shapeThreeFrame5, shapeThreeFrame6, shapeThreeFrame7, shapeThreeFrame8,
            shapeThreeFrame9, shapeThreeFrame10, shapeThreeFrame11, shapeThreeFrame12, shapeThreeFrame13, shapeThreeFrame14,
            shapeThreeFrame15, shapeThreeFrame16, shapeThreeFrame17};

    /**
     * Package-private, unlike the tables above, so only classes in this package, such as
     * FramePagerAdapter, can read it. Shape page 0 shows these 18 ids with SINGLE_FRAMES.
     */
    static int[] shapeOneIds = {shapeOneFrame0, shapeOneFrame1, shapeOneFrame2, shapeOneFrame3,
            shapeOneFrame4, shapeOneFrame5, shapeOneFrame6, shapeOneFrame7, shapeOneFrame8, shapeOneFrame9,
            shapeOneFrame10, shapeOneFrame11, shapeOneFrame12, shapeOneFrame13, shapeOneFrame14, shapeOneFrame15,
            shapeOneFrame16, shapeOneFrame17};

    /**
     * Shape page 1, also shown with SINGLE_FRAMES.
     */
    static int[] shapeTwoIds = {shapeTwoFrame0, shapeTwoFrame1, shapeTwoFrame2, shapeTwoFrame3,
            shapeTwoFrame4, shapeTwoFrame5, shapeTwoFrame6, shapeTwoFrame7, shapeTwoFrame8, shapeTwoFrame9,
            shapeTwoFrame10, shapeTwoFrame11, shapeTwoFrame12, shapeTwoFrame13, shapeTwoFrame14, shapeTwoFrame15,
            shapeTwoFrame16, shapeTwoFrame17};

    /**
     * Shape page 2 is the adapter's else branch, so any shape position above 1 shows this table.
     */
    static int[] shapeThreeIds = {shapeThreeFrame0, shapeThreeFrame1, shapeThreeFrame2, shapeThreeFrame3,
            shapeThreeFrame4, shapeThreeFrame5, shapeThreeFrame6, shapeThreeFrame7, shapeThreeFrame8,
            shapeThreeFrame9, shapeThreeFrame10, shapeThreeFrame11, shapeThreeFrame12, shapeThreeFrame13, shapeThreeFrame14,
            shapeThreeFrame15, shapeThreeFrame16, shapeThreeFrame17};

    /**
     * Each group has three tables: four Alt (variant) ids, twenty item ids (FrameIds), and a Head
     * table (LocalFrames, the built-in frames).
     */
    public static int[] groupOneAltIds = {groupOneAltItem0, groupOneAltItem1, groupOneAltItem2, groupOneAltItem3};

    public static int[] singleFrameIds = {groupOneItem0, groupOneItem1, groupOneItem2, groupOneItem3,
            groupOneItem4, groupOneItem5, groupOneItem6, groupOneItem7,
            groupOneItem8, groupOneItem9, groupOneItem10, groupOneItem11, groupOneItem12, groupOneItem13,
            groupOneItem14, groupOneItem15, groupOneItem16, groupOneItem17, groupOneItem18, groupOneItem19};

    /**
     * The Head table repeats the first four entries of singleFrameIds. It is a separate array, so
     * editing singleFrameIds leaves it unchanged. The same pattern holds for groups two to five.
     */
    public static int[] singleLocalFrames = {groupOneItem0, groupOneItem1, groupOneItem2, groupOneItem3};

    /**
     * Group two's alt ids. The alt tables for groups two, four and five are named variantIdsV,
     * variantIdsB and variantIdsE rather than in the groupOneAltIds form, so searching for that
     * form finds only groups one and three.
     */
    public static int[] variantIdsV = {groupTwoAltItem0, groupTwoAltItem1, groupTwoAltItem2, groupTwoAltItem3};

    public static int[] doubleFrameIds = {groupTwoItem0, groupTwoItem1, groupTwoItem2, groupTwoItem3,
            groupTwoItem4, groupTwoItem5, groupTwoItem6, groupTwoItem7,
            groupTwoItem8, groupTwoItem9, groupTwoItem10, groupTwoItem11, groupTwoItem12,
            groupTwoItem13, groupTwoItem14, groupTwoItem15, groupTwoItem16, groupTwoItem17,
            groupTwoItem18, groupTwoItem19};

    public static int[] doubleLocalFrames = {groupTwoItem0, groupTwoItem1, groupTwoItem2, groupTwoItem3};

    public static int[] groupThreeAltIds = {groupThreeAltItem0, groupThreeAltItem1, groupThreeAltItem2, groupThreeAltItem3};

    public static int[] tripleFrameIds = {groupThreeItem0, groupThreeItem1, groupThreeItem2, groupThreeItem3,
            groupThreeItem4, groupThreeItem5, groupThreeItem6, groupThreeItem7,
            groupThreeItem8, groupThreeItem9, groupThreeItem10, groupThreeItem11,
            groupThreeItem12, groupThreeItem13, groupThreeItem14, groupThreeItem15,
            groupThreeItem16, groupThreeItem17, groupThreeItem18, groupThreeItem19};

    public static int[] tripleLocalFrames = {groupThreeItem0, groupThreeItem1, groupThreeItem2, groupThreeItem3};
    /**
     * Group four's alt ids; this table starts group four directly after group three's head table.
     */
    public static int[] variantIdsB = {groupFourAltItem0, groupFourAltItem1, groupFourAltItem2, groupFourAltItem3};

    public static int[] fourFrameIds = {groupFourItem0, groupFourItem1, groupFourItem2, groupFourItem3, groupFourItem4,
            groupFourItem5, groupFourItem6, groupFourItem7, groupFourItem8, groupFourItem9, groupFourItem10,
            groupFourItem11, groupFourItem12, groupFourItem13, groupFourItem14, groupFourItem15, groupFourItem16,
            groupFourItem17, groupFourItem18, groupFourItem19};

    public static int[] fourLocalFrames = {groupFourItem0, groupFourItem1, groupFourItem2, groupFourItem3};

    public static int[] variantIdsE = {groupFiveAltItem0, groupFiveAltItem1, groupFiveAltItem2, groupFiveAltItem3};

    public static int[] fiveFrameIds = {groupFiveItem0, groupFiveItem1, groupFiveItem2, groupFiveItem3,
            groupFiveItem4, groupFiveItem5, groupFiveItem6, groupFiveItem7,
            groupFiveItem8, groupFiveItem9, groupFiveItem10, groupFiveItem11, groupFiveItem12, groupFiveItem13,
            groupFiveItem14, groupFiveItem15, groupFiveItem16, groupFiveItem17, groupFiveItem18, groupFiveItem19};

    /**
     * Group five's head table, the last table in the class; it holds groupFiveItem0 to 3, the same
     * values as fiveFrameIds indices 0 to 3.
     */
    public static int[] fiveLocalFrames = {groupFiveItem0, groupFiveItem1, groupFiveItem2, groupFiveItem3};
}
