/*
 * Groups resource ids into public static int arrays, most paired with index fields that name
 * positions in their array. Each index field equals the number at the end of its name, and the
 * ones ending in 0 have no initializer, so they take Java's default of 0. No field is final, so
 * any code can replace an array or change an index at run time, and every reader sees the change.
 */
package app.res;

/**
 * Declared abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class ResourceIds2 {
  /**
   * Six entries, covered by frameLayoutIndex0 to frameLayoutIndex5; an index of 6 would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static int[] frameLayoutIds = new int[] { 
      2130903374, 2130903375, 2130903490, 2130903492, 2130903497, 2130903498 };
  
  /**
   * No initializer, so this holds 0, the first position.
   */
  public static int frameLayoutIndex0;
  
  public static int frameLayoutIndex1 = 1;
  
  public static int frameLayoutIndex2 = 2;
  
  public static int frameLayoutIndex3 = 3;
  
  public static int frameLayoutIndex4 = 4;
  
  public static int frameLayoutIndex5 = 5;
  
  /**
   * Four entries with no index fields; positions 0 to 3 are valid.
   */
  public static int[] filterIds = new int[] { 2130903238, 2130903342, 2130903343, 2130903344 };
  
  /**
   * Seventeen entries, ten on the first row and seven on the second, matching stickerIndex0 to
   * stickerIndex16.
   */
  public static int[] stickerIds = new int[] { 
      2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 
      2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286 };
  
  public static int stickerIndex0;
  
  public static int stickerIndex1 = 1;
  
  public static int stickerIndex2 = 2;
  
  public static int stickerIndex3 = 3;
  
  public static int stickerIndex4 = 4;
  
  public static int stickerIndex5 = 5;
  
  public static int stickerIndex6 = 6;
  
  public static int stickerIndex7 = 7;
  
  public static int stickerIndex8 = 8;
  
  public static int stickerIndex9 = 9;
  
  public static int stickerIndex10 = 10;
  
  public static int stickerIndex11 = 11;
  
  public static int stickerIndex12 = 12;
  
  public static int stickerIndex13 = 13;
  
  public static int stickerIndex14 = 14;
  
  public static int stickerIndex15 = 15;
  
  public static int stickerIndex16 = 16;
  
  /**
   * Six entries, indices 0 to 5.
   */
  public static int[] borderIds = new int[] { 2130903097, 2130903379, 2130903384, 2130903580, 2130903764, 2130903777 };
  
  public static int borderIndex0;
  
  public static int borderIndex1 = 1;
  
  public static int borderIndex2 = 2;
  
  public static int borderIndex3 = 3;
  
  public static int borderIndex4 = 4;
  
  public static int borderIndex5 = 5;
  
  /**
   * Eighteen entries, ten plus eight, so ratioIndex17 is the last valid index.
   */
  public static int[] ratioIds = new int[] { 
      2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 
      2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545 };
  
  public static int ratioIndex0;
  
  public static int ratioIndex1 = 1;
  
  public static int ratioIndex2 = 2;
  
  public static int ratioIndex3 = 3;
  
  public static int ratioIndex4 = 4;
  
  public static int ratioIndex5 = 5;
  
  public static int ratioIndex6 = 6;
  
  public static int ratioIndex7 = 7;
  
  public static int ratioIndex8 = 8;
  
  public static int ratioIndex9 = 9;
  
  public static int ratioIndex10 = 10;
  
  public static int ratioIndex11 = 11;
  
  public static int ratioIndex12 = 12;
  
  public static int ratioIndex13 = 13;
  
  public static int ratioIndex14 = 14;
  
  public static int ratioIndex15 = 15;
  
  public static int ratioIndex16 = 16;
  
  public static int ratioIndex17 = 17;
  
  /**
   * One entry; only position 0 is valid.
   */
  public static int[] shapeIds = new int[] { 2130903298 };
  
  /**
   * Eight entries, matched by overlayIndex0 to overlayIndex7.
   */
  public static int[] overlayIds = new int[] { 
      2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760 };
  
  public static int overlayIndex0;
  
  public static int overlayIndex1 = 1;
  
  public static int overlayIndex2 = 2;
  
  public static int overlayIndex3 = 3;
  
  public static int overlayIndex4 = 4;
  
  public static int overlayIndex5 = 5;
  
  public static int overlayIndex6 = 6;
  
  public static int overlayIndex7 = 7;
  
  /**
   * Nineteen entries, ten plus nine, matching textureIndex0 to textureIndex18.
   */
  public static int[] textureIds = new int[] { 
      2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 
      2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633 };
  
  public static int textureIndex0;
  
  public static int textureIndex1 = 1;
  
  public static int textureIndex2 = 2;
  
  public static int textureIndex3 = 3;
  
  public static int textureIndex4 = 4;
  
  public static int textureIndex5 = 5;
  
  public static int textureIndex6 = 6;
  
  public static int textureIndex7 = 7;
  
  public static int textureIndex8 = 8;
  
  public static int textureIndex9 = 9;
  
  public static int textureIndex10 = 10;
  
  public static int textureIndex11 = 11;
  
  public static int textureIndex12 = 12;
  
  public static int textureIndex13 = 13;
  
  public static int textureIndex14 = 14;
  
  public static int textureIndex15 = 15;
  
  public static int textureIndex16 = 16;
  
  public static int textureIndex17 = 17;
  
  public static int textureIndex18 = 18;
  
  /**
   * Six entries, indices 0 to 5.
   */
  public static int[] colorIds = new int[] { 2130903095, 2130903518, 2130903569, 2130903634, 2130903728, 2130903778 };
  
  public static int colorIndex0;
  
  public static int colorIndex1 = 1;
  
  public static int colorIndex2 = 2;
  
  public static int colorIndex3 = 3;
  
  public static int colorIndex4 = 4;
  
  public static int colorIndex5 = 5;
  
  /**
   * Three entries, indices 0 to 2.
   */
  public static int[] backgroundIds = new int[] { 2130903118, 2130903119, 2130903135 };
  
  public static int backgroundIndex0;
  
  public static int backgroundIndex1 = 1;
  
  public static int backgroundIndex2 = 2;
  
  /**
   * One entry, with no index fields.
   */
  public static int[] toolIds = new int[] { 2130903248 };
  
  /**
   * Eight entries, indices 0 to 7.
   */
  public static int[] gridIds = new int[] { 
      2130903353, 2130903467, 2130903468, 2130903501, 2130903502, 2130903503, 2130903723, 2130903724 };
  
  public static int gridIndex0;
  
  public static int gridIndex1 = 1;
  
  public static int gridIndex2 = 2;
  
  public static int gridIndex3 = 3;
  
  public static int gridIndex4 = 4;
  
  public static int gridIndex5 = 5;
  
  public static int gridIndex6 = 6;
  
  public static int gridIndex7 = 7;
  
  /**
   * Ten entries with no index fields; positions 0 to 9 are valid.
   */
  public static int[] menuIds = new int[] { 2130903079, 2130903088, 2130903117, 2130903254, 2130903255, 2130903256, 2130903381, 2130903382, 2130903493, 2130903499 };
}
