/*
 * Builds each game scene by expanding a compact short-array level record into stage slots and then
 * running start-up actions for those slots. A loadScene method loads a Placement, sets viewport,
 * clear colour, world and camera, and passes GameState.levels[n] to parseSpriteCollection, which
 * hands each record to addSingleSprite, addSpriteBasic or addSprite; those pick a template, create
 * a Slot and return the id addSlot assigns. The scene method then makes two passes over the
 * returned ids: first it presets values and animations by position, then it calls
 * dispatchSpriteEvents, which runs per-type actions and may create and dispatch more sprites. The
 * methods share the GameState cursor fields selectedId, currentId, parentId and currentSlot,
 * saving and restoring them around nested work, and the add methods need a LevelLoader to be
 * constructed first because they write into the static player stage it sets. initSpriteState and
 * clearSpriteState seed and remove the per-id map entries each type uses.
 */
package app;

import app.core.ActionDispatcher;
import app.core.Cell;
import app.core.GameState;
import app.core.Grid;
import app.core.IntList;
import app.core.Slot;
import app.core.Units;
import platforms.common.Labels;

/**
 * Every field and method is static apart from the constructor; constructing an instance is what
 * wires in the stage the add methods write to.
 */
public final class LevelLoader {
  private static GameScreen screen;
  /**
   * Stage that addSprite, addSpriteBasic and addSingleSprite add their slots to. It is static and
   * stays null until the constructor runs, so calling an add method with a listed type before that
   * throws a NullPointerException at player.addSlot.
   */
  private static Stage player;
  /**
   * Points at the most recently constructed loader; each construction replaces it along with the
   * static stage fields.
   */
  public static LevelLoader instance = null;

  /**
   * Writes shared static fields rather than per-instance ones, so constructing a second loader
   * redirects every later add call to the second stage.
   */
  public LevelLoader(GameScreen gameScreen, Stage stage) {
    screen = gameScreen;
    player = stage;
    instance = this;
  }

  /**
   * Creates one slot for a full sprite record and returns the id addSlot assigns, or -1. The type
   * picks a template index, a fixed pair of numbers and sometimes a frames entry, while x, y, z,
   * enabled and src come from the caller, with src passed through unchanged. For example, type 27
   * uses templates[51] with 75 and 75 and frames[8], and with createAnimation set the new cell
   * also gets animations[13]. Type -2 creates nothing and yields -1 through the normal exit.
   */
  public static int addSprite(int type, int x, int y, int z, boolean enabled, int src, boolean createAnimation) {
    // selectedId is parked and set to -1 so each case can store the new id in it and the animation
    // steps can look the cell up through it; the saved value is put back before returning.
    int prevId = GameState.selectedId;
    GameState.selectedId = -1;
    // Template indices match type + 25 for many types (type 4 uses templates[29], type 23 uses
    // templates[48]) but not for types such as 27, 28 or 59 and above, so a new type has to be
    // paired with its template by hand.
    switch (type) {
      case -2:
        break;

      case 4:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[29], 4, src, 556, 204, x, y, z, null, enabled));
        break;

      case 5:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[30], 5, src, 800, 44, x, y, z, null, enabled));
        break;

      case 6:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[31], 6, src, 370, 128, x, y, z, null, enabled));
        break;

      case 7:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[32], 7, src, 370, 128, x, y, z, null, enabled));
        break;

      case 9:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[34], 9, src, 123, 103, x, y, z, null, enabled));
        break;

      case 10:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[35], 10, src, 87, 77, x, y, z, null, enabled));
        break;

      case 15:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[40], 15, src, 360, 232, x, y, z, null, enabled));
        break;

      case 19:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[44], 19, src, 126, 60, x, y, z, null, enabled));
        break;

      case 20:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[45], 20, src, 126, 60, x, y, z, null, enabled));
        break;

      case 23:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[48], 23, src, 110, 34, x, y, z, null, enabled));
        // Type 23 is given no animation; with createAnimation it instead seeds its values entry
        // with 0.
        if (createAnimation)
          GameState.values.put(GameState.selectedId, new Integer(0));
        break;

      case 27:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[51], 27, src, 75, 75, x, y, z, GameState.frames[8], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
        break;

      case 28:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[52], 28, src, 77, 74, x, y, z, null, enabled));
        break;

      case 30:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[55], 30, src, 800, 60, x, y, z, null, enabled));
        break;

      case 32:
        // Types 32 and 38 to 56 all use templates[type + 25] and frames[0], and when animated take
        // animations[type - 17]; for example type 45 uses templates[70] and animations[28].
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[57], 32, src, 400, 171, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[15]);
        break;

      case 38:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[63], 38, src, 362, 203, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[21]);
        break;

      case 39:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[64], 39, src, 268, 371, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[22]);
        break;

      case 40:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[65], 40, src, 262, 343, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[23]);
        break;

      case 41:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[66], 41, src, 375, 344, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[24]);
        break;

      case 42:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[67], 42, src, 501, 275, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[25]);
        break;

      case 43:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[68], 43, src, 184, 417, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[26]);
        break;

      case 44:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[69], 44, src, 421, 386, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[27]);
        break;

      case 45:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[70], 45, src, 454, 328, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[28]);
        break;

      case 46:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[71], 46, src, 435, 364, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[29]);
        break;

      case 47:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[72], 47, src, 369, 423, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[30]);
        break;

      case 48:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[73], 48, src, 547, 360, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[31]);
        break;

      case 49:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[74], 49, src, 705, 375, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[32]);
        break;

      case 50:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[75], 50, src, 387, 396, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[33]);
        break;

      case 51:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[76], 51, src, 440, 378, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[34]);
        break;

      case 52:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[77], 52, src, 738, 358, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[35]);
        break;

      case 53:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[78], 53, src, 706, 393, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[36]);
        break;

      case 54:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[79], 54, src, 549, 441, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[37]);
        break;

      case 55:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[80], 55, src, 533, 373, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[38]);
        break;

      case 56:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[81], 56, src, 453, 444, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[39]);
        break;

      case 59:
        // From type 59 on, no case attaches frames or an animation; the cases differ only in
        // template and number pair.
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[23], 59, src, 50, 50, x, y, z, null, enabled));
        break;

      case 65:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[91], 65, src, 30, 40, x, y, z, null, enabled));
        break;

      case 66:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[20], 66, src, 10, 10, x, y, z, null, enabled));
        break;

      case 68:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[87], 68, src, 330, 52, x, y, z, null, enabled));
        break;

      case 69:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[25], 69, src, 70, 77, x, y, z, null, enabled));
        break;

      case 70:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[24], 70, src, 80, 56, x, y, z, null, enabled));
        break;

      case 71:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[26], 71, src, 80, 52, x, y, z, null, enabled));
        break;

      case 74:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[92], 74, src, 30, 40, x, y, z, null, enabled));
        break;

      case 75:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[88], 75, src, 330, 52, x, y, z, null, enabled));
        break;

      case 76:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[89], 76, src, 330, 52, x, y, z, null, enabled));
        break;

      case 77:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[100], 77, src, 354, 153, x, y, z, null, enabled));
        break;

      case 87:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[16], 87, src, 41, 18, x, y, z, null, enabled));
        break;

      case 88:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[17], 88, src, 41, 18, x, y, z, null, enabled));
        break;

      case 89:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[19], 89, src, 405, 18, x, y, z, null, enabled));
        break;

      case 90:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[18], 90, src, 230, 64, x, y, z, null, enabled));
        break;

      case 92:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[6], 92, src, 40, 343, x, y, z, null, enabled));
        break;

      case 93:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[13], 93, src, 195, 252, x, y, z, null, enabled));
        break;

      case 94:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[7], 94, src, 26, 22, x, y, z, null, enabled));
        break;

      case 95:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[14], 95, src, 94, 124, x, y, z, null, enabled));
        break;

      case 96:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[12], 96, src, 221, 31, x, y, z, null, enabled));
        break;

      case 97:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[11], 97, src, 241, 26, x, y, z, null, enabled));
        break;

      case 98:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[9], 98, src, 142, 102, x, y, z, null, enabled));
        break;

      case 99:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[10], 99, src, 301, 135, x, y, z, null, enabled));
        break;

      case 100:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[2], 100, src, 232, 67, x, y, z, null, enabled));
        break;

      case 101:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[3], 101, src, 174, 34, x, y, z, null, enabled));
        break;

      case 103:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[0], 103, src, 258, 260, x, y, z, null, enabled));
        break;

      case 104:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[1], 104, src, 248, 131, x, y, z, null, enabled));
        break;

      case 106:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[8], 106, src, 26, 22, x, y, z, null, enabled));
        break;

      case 107:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[5], 107, src, 115, 54, x, y, z, null, enabled));
        break;

      case 108:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[82], 108, src, 28, 28, x, y, z, null, enabled));
        break;

      case 109:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[83], 109, src, 38, 38, x, y, z, null, enabled));
        break;

      case 110:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[84], 110, src, 57, 57, x, y, z, null, enabled));
        break;

      // Unknown types return -1 from here before the restore below, so GameState.selectedId stays
      // -1 for the caller instead of its earlier value.
      default:
        return -1;
    }
    // The id is copied out before selectedId is put back, since the restore would otherwise
    // overwrite it.
    int spriteId = GameState.selectedId;
    GameState.selectedId = prevId;
    return spriteId;
  }

  /**
   * Creates one slot for a basic sprite record, which carries no src, through the shorter
   * Slot.create overload, and returns its id or -1. Every case other than -2 supplies a frames
   * entry and, with createAnimation set, attaches an animation to the new cell. For example, type
   * 62 builds templates[90] with 7 and 7 and frames[34] and animates with animations[41];
   * dispatchSpriteEvents creates its type-22 helper this way.
   */
  public static int addSpriteBasic(int type, int x, int y, int z, boolean enabled, boolean createAnimation) {
    // Same park-and-restore of selectedId as addSprite; each case's getCell call depends on
    // selectedId holding the fresh id.
    int prevId = GameState.selectedId;
    GameState.selectedId = -1;
    switch (type) {
      case -2:
        break;

      case 3:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[28], 232, 33, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[4]);
        break;

      case 8:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[33], 10, 11, x, y, z, GameState.frames[4], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[5]);
        break;

      case 12:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[37], 331, 52, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[6]);
        break;

      case 13:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[38], 295, 52, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[7]);
        break;

      case 14:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[39], 295, 52, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[8]);
        break;

      case 16:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[41], 100, 40, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[9]);
        break;

      case 17:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[42], 100, 40, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[10]);
        break;

      case 18:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[43], 375, 150, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[11]);
        break;

      case 24:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[49], 170, 47, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[12]);
        break;

      case 25:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[22], 402, 49, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[3]);
        break;

      case 31:
        // Type 31 is the one basic type that also seeds its values entry, to 0, before animating;
        // dispatchSpriteEvents case 29 replaces that entry with its running count right after
        // creating each such sprite.
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[56], 50, 50, x, y, z, GameState.frames[4], enabled));
        if (createAnimation) {
          GameState.values.put(GameState.selectedId, new Integer(0));
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
        }
        break;

      case 33:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[58], 120, 31, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
        break;

      case 34:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[59], 84, 50, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
        break;

      case 35:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[60], 164, 45, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
        break;

      case 36:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[61], 164, 45, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
        break;

      case 37:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[62], 101, 60, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
        break;

      case 60:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[98], 313, 67, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[47]);
        break;

      case 61:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[99], 170, 54, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[48]);
        break;

      case 62:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[90], 7, 7, x, y, z, GameState.frames[34], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[41]);
        break;

      case 63:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[104], 218, 80, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[52]);
        break;

      case 64:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[105], 313, 67, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[53]);
        break;

      case 67:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[21], 60, 60, x, y, z, GameState.frames[1], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[2]);
        break;

      case 72:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[96], 207, 44, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[45]);
        break;

      case 73:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[97], 143, 45, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[46]);
        break;

      case 78:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[95], 375, 150, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[44]);
        break;

      case 79:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[94], 100, 40, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[43]);
        break;

      case 80:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[93], 100, 40, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[42]);
        break;

      case 81:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[102], 422, 66, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[50]);
        break;

      case 82:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[103], 170, 54, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[51]);
        break;

      case 83:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[101], 197, 43, x, y, z, GameState.frames[3], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[49]);
        break;

      case 102:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[15], 58, 35, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[1]);
        break;

      case 111:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[85], 800, 340, x, y, z, GameState.frames[4], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[40]);
        break;

      case 112:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[4], 46, 28, x, y, z, GameState.frames[0], enabled));
        if (createAnimation)
          player.getCell(GameState.selectedId).setAnimation(GameState.animations[0]);
        break;

      // As in addSprite, an unknown type returns -1 here without putting selectedId back.
      default:
        return -1;
    }
    int spriteId = GameState.selectedId;
    GameState.selectedId = prevId;
    return spriteId;
  }

  /**
   * Creates a slot straight from a template, without the position, size or frame arguments the
   * other add methods pass, and returns its id or -1. Only seven types are listed;
   * dispatchSpriteEvents uses type 91, templates[86], for the extra sprite it builds when
   * Config.limit is non-zero.
   */
  public static int addSingleSprite(int type, boolean enabled) {
    // result starts at -1 so the default branch can return it without touching selectedId.
    int result = -1;
    int prevId = GameState.selectedId;
    GameState.selectedId = -1;
    switch (type) {
      case -2:
        break;

      case 1:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[27]));
        break;

      case 11:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[36]));
        break;

      case 21:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[46]));
        break;

      case 22:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[47]));
        break;

      case 26:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[50]));
        break;

      case 29:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[54]));
        break;

      case 91:
        GameState.selectedId = player.addSlot(Slot.create(GameState.templates[86]));
        break;

      default:
        return result;
    }
    result = GameState.selectedId;
    GameState.selectedId = prevId;
    return result;
  }

  /**
   * Builds scene 25 from Placement 25 and GameState.levels[25] in two passes over the created ids.
   * The first pass gives the sprites at positions 4 to 8 animations[16] through [20]; the second
   * runs dispatchSpriteEvents for positions 0 to 8 only, so any sprite after position 8 gets no
   * start-up actions. Unlike the numbered scenes 2 to 24 it queues no event before refreshing.
   */
  public static final void loadFirstScene() {
    // Cells are looked up on GameScreen.instance.graphics, and the ids parseSpriteCollection
    // returns are used against this stage.
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(25));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[25]);
    // Every preset is applied before any dispatch because start-up actions walk Stage.typeLists
    // and can reach sprites other than their own; with the passes split, each action sees the
    // other sprites' presets already in place.
    for (int i = 0; i < ids.length; i++) {
      // selectedId and currentId both name the sprite at this position; the preset cases read
      // selectedId.
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 5:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 6:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 7:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 8:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        default:
          break;
      }
    }
    // dispatchSpriteEvents puts currentId and selectedId back to the values set here, so each
    // iteration starts from the loop's own id even after nested sprite creation.
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    GameScreen.instance.refresh();
  }

  /**
   * Runs the start-up actions for the sprite with the given id, one switch case per type the
   * sprite carries, and notifies the menu about the sprite once. Cases can add sprites, walk other
   * sprites through Stage.typeLists, queue actions and call this method again for sprites they
   * create, so it is re-entrant. currentId, selectedId and the pending list reference are saved on
   * entry and restored on exit; parentId is saved and restored by the cases that change it, and
   * currentSlot is not restored at all.
   */
  public static final void dispatchSpriteEvents(int id) {
    Stage stage = GameScreen.instance.graphics;
    int prevCurrentId = GameState.currentId;
    int prevId = GameState.selectedId;
    // Only the reference is saved, so nested calls can still change the contents of that IntList;
    // the restore brings back which list GameState.pending names, not its contents.
    IntList prevPending = GameState.pending;
    GameState.currentId = id;
    Slot slot = stage.getSlot(id);
    // selected guards the single MenuScene.select call; it turns true on the first iteration
    // whether or not that type has actions, and a slot with an empty types array never selects.
    boolean selected = false;
    // Types are visited from last to first; only types flagged with 4 have start-up actions.
    for (int j = slot.types.length - 1; j >= 0; j--) {
      short type = slot.types[j];
      if ((Stage.typeFlags[type] & 4) != 0) {
        // currentSlot is set to this sprite's slot before each case because earlier cases, or
        // nested dispatches, may have moved it to another sprite.
        GameState.currentSlot = slot;
        switch (type) {
          case 1: {
            // buildLayout runs first. The status is then replaced with Grid.now, overwriting
            // the 0 stored by initSpriteState.
            Overlay.buildLayout(GameState.currentId);
            GameState.statuses.put(GameState.currentId, new Integer(Grid.now(GameScreen.instance)));
            // The extra sprite is built only when Config.limit is non-zero; it becomes currentId,
            // with this sprite as parentId, while one of the two Overlay setup calls runs on it,
            // and both cursors are put back afterwards.
            if (Config.limit != 0L) {
              int ref = addSingleSprite(91, true);
              int savedCurrentId = GameState.currentId;
              int savedParentId = GameState.parentId;
              GameState.parentId = GameState.currentId;
              GameState.currentId = ref;
              // The branch depends on the sum of two random draws; only a sum of 0 or less leads
              // to setupBanners.
              if (Grid.randomLong(0, 2880L) + Grid.random(0) > 0L) {
                Overlay.setupSections(GameState.currentId);
              } else {
                Overlay.setupBanners(GameState.currentId);
              }
              GameState.currentId = savedCurrentId;
              GameState.parentId = savedParentId;
            }
            break;
          }

          case 8:
            // The slot is turned off before refreshListeners runs. currentSlot is then read again from
            // the stage, so the queued action takes the layer of the slot as it stands after the
            // reset.
            ActionDispatcher.setActive(GameState.currentSlot, false);
            Overlay.refreshListeners(GameState.currentId);
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            ActionDispatcher.queueAction(8, GameState.currentId, GameState.currentSlot.id, 5000, true);
            break;

          case 10:
            // The amount passed with action 9 comes from this sprite's values entry through
            // Units.toUnits; initSpriteState seeds type 10 with 0, and a scene's preset pass may
            // already have replaced it, as loadScene1 does for positions 6 and 7.
            ActionDispatcher.queueAction(9, GameState.currentId, GameState.currentSlot.id,
                Units.toUnits(((Integer) GameState.values.get(GameState.currentId)).intValue()), false);
            break;

          case 11: {
            // Builds the same disabled slot that addSprite would for type 68 with src 2,
            // templates[87] with 330 and 52, at the stage centre with z Integer.MAX_VALUE, added
            // directly to stage.
            int ref = stage.addSlot(Slot.create(GameState.templates[87], 68, 2, 330, 52,
                Grid.centerX(stage), Grid.centerY(stage), Integer.MAX_VALUE, null, false));
            // The three cursors are saved so the new slot can act as currentId and selectedId,
            // with this sprite as parentId, while it is positioned.
            int savedCurrentId = GameState.currentId;
            int savedParentId = GameState.parentId;
            int savedSelectedId = GameState.selectedId;
            GameState.parentId = GameState.currentId;
            GameState.currentId = ref;
            GameState.selectedId = ref;
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            // 731520 and 846720 are 254 and 294 times 2880, the scale parseSpriteCollection
            // applies to record coordinates.
            ActionDispatcher.setPosition(GameState.currentSlot, 731520, 846720);
            GameState.vars[10] = 5760;
            GameState.currentId = savedCurrentId;
            GameState.parentId = savedParentId;
            GameState.selectedId = savedSelectedId;
            // When times[0] equals 2880 exactly, vars[13] is set to 2880 and every type-13 sprite
            // is switched off; any other value switches them all on and clears vars[13]. Both
            // branches walk typeLists[13] in the same way.
            if (GameState.times[0] == 2880L) {
              GameState.vars[13] = 2880;
              IntList list = Stage.typeLists[13];
              // typeDepth for a type is raised for the length of a walk over that type's list and
              // lowered afterwards with a floor of 0, and list entries of -1 are skipped rather
              // than looked up; the same bracket surrounds every typeLists walk in this method.
              Stage.typeDepth[13]++;
              for (int k = 0; k < list.size; k++) {
                if (list.values[k] == -1)
                  continue;
                GameState.selectedId = list.values[k];
                GameState.currentSlot = stage.getSlot(GameState.selectedId);
                ActionDispatcher.setActive(GameState.currentSlot, false);
              }
              Stage.typeDepth[13]--;
              if (Stage.typeDepth[13] < 0) {
                Stage.typeDepth[13] = 0;
              }
            } else {
              IntList list = Stage.typeLists[13];
              Stage.typeDepth[13]++;
              for (int k = 0; k < list.size; k++) {
                if (list.values[k] == -1)
                  continue;
                GameState.selectedId = list.values[k];
                GameState.currentSlot = stage.getSlot(GameState.selectedId);
                ActionDispatcher.setActive(GameState.currentSlot, true);
              }
              Stage.typeDepth[13]--;
              if (Stage.typeDepth[13] < 0) {
                Stage.typeDepth[13] = 0;
              }
              GameState.vars[13] = 0;
            }
            // A second slot is built the same way with templates[88] and type 75, matching
            // addSprite's case 75, and the cursor save and restore is repeated for it.
            ref = stage.addSlot(Slot.create(GameState.templates[88], 75, 2, 330, 52,
                Grid.centerX(stage), Grid.centerY(stage), Integer.MAX_VALUE, null, false));
            savedCurrentId = GameState.currentId;
            savedParentId = GameState.parentId;
            savedSelectedId = GameState.selectedId;
            GameState.parentId = GameState.currentId;
            GameState.currentId = ref;
            GameState.selectedId = ref;
            // Every sprite on typeLists[75] is moved to 731520, 656640 (254 and 228 times 2880),
            // and only then is the new slot read back through currentId and switched off.
            IntList list = Stage.typeLists[75];
            Stage.typeDepth[75]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] == -1)
                continue;
              GameState.selectedId = list.values[k];
              GameState.currentSlot = stage.getSlot(GameState.selectedId);
              ActionDispatcher.setPosition(GameState.currentSlot, 731520, 656640);
            }
            Stage.typeDepth[75]--;
            if (Stage.typeDepth[75] < 0) {
              Stage.typeDepth[75] = 0;
            }
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            ActionDispatcher.setActive(GameState.currentSlot, false);
            GameState.currentId = savedCurrentId;
            GameState.parentId = savedParentId;
            GameState.selectedId = savedSelectedId;
            // The third slot follows the same steps with templates[89] and type 76; every sprite
            // on typeLists[76] is moved to 731520, 1042560 (254 and 362 times 2880) before the new
            // slot is switched off.
            ref = stage.addSlot(Slot.create(GameState.templates[89], 76, 2, 330, 52,
                Grid.centerX(stage), Grid.centerY(stage), Integer.MAX_VALUE, null, false));
            savedCurrentId = GameState.currentId;
            savedParentId = GameState.parentId;
            savedSelectedId = GameState.selectedId;
            GameState.parentId = GameState.currentId;
            GameState.currentId = ref;
            GameState.selectedId = ref;
            list = Stage.typeLists[76];
            Stage.typeDepth[76]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] == -1)
                continue;
              GameState.selectedId = list.values[k];
              GameState.currentSlot = stage.getSlot(GameState.selectedId);
              ActionDispatcher.setPosition(GameState.currentSlot, 731520, 1042560);
            }
            Stage.typeDepth[76]--;
            if (Stage.typeDepth[76] < 0) {
              Stage.typeDepth[76] = 0;
            }
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            ActionDispatcher.setActive(GameState.currentSlot, false);
            GameState.currentId = savedCurrentId;
            GameState.parentId = savedParentId;
            GameState.selectedId = savedSelectedId;

            // After the three builds, every sprite on typeLists[68] and then every sprite on
            // typeLists[58] is switched off.
            list = Stage.typeLists[68];
            Stage.typeDepth[68]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] == -1)
                continue;
              GameState.selectedId = list.values[k];
              GameState.currentSlot = stage.getSlot(GameState.selectedId);
              ActionDispatcher.setActive(GameState.currentSlot, false);
            }
            Stage.typeDepth[68]--;
            if (Stage.typeDepth[68] < 0) {
              Stage.typeDepth[68] = 0;
            }

            list = Stage.typeLists[58];
            Stage.typeDepth[58]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] == -1)
                continue;
              GameState.selectedId = list.values[k];
              GameState.currentSlot = stage.getSlot(GameState.selectedId);
              ActionDispatcher.setActive(GameState.currentSlot, false);
            }
            Stage.typeDepth[58]--;
            if (Stage.typeDepth[58] < 0) {
              Stage.typeDepth[58] = 0;
            }
            // The dialog starts closed, so its gate goes too: the confirm button leaves the menu
            // with vars[12] still 2880, and only the cancel button's timer clears it.
            GameState.vars[12] = 0;
            break;
          }

          case 15:
            // Several cases only set a delay and differ just in its value; every delay in this
            // switch is a whole multiple of 2880, for example 288000 is 100 times it, 290880 is
            // 101 times, 293760 is 102 times and 89280 is 31 times.
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 288000, false);
            break;

          case 16:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            break;

          case 17:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            break;

          case 18:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            break;

          case 19:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 293760, false);
            break;

          case 20:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 293760, false);
            break;

          case 22: {
            // The helper is a type-62 basic sprite, created disabled at the stage centre with z
            // Integer.MAX_VALUE and animated; it is dispatched at once, so its own type cases run
            // before it is positioned.
            int ref = addSpriteBasic(62, Grid.centerX(stage),
                Grid.centerY(stage), Integer.MAX_VALUE, false, true);
            int savedCurrentId = GameState.currentId;
            int savedParentId = GameState.parentId;
            GameState.parentId = GameState.currentId;
            GameState.currentId = ref;
            // The nested dispatch puts currentId back to ref but can leave currentSlot on another
            // sprite, so currentSlot is read again before positioning.
            dispatchSpriteEvents(ref);
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            // The position is the negation of the offsets Grid reports for the helper, computed in
            // long and cast back to int, so an offset of 5760 places it at -5760.
            ActionDispatcher.setPosition(GameState.currentSlot,
                (int) (0L - Grid.offsetX(stage, GameState.currentId)),
                (int) (0L - Grid.offsetY(stage, GameState.currentId)));
            GameState.currentId = savedCurrentId;
            GameState.parentId = savedParentId;
            break;
          }

          case 23:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 24:
            // Besides its delay, text slots 0 and 1 get Labels.texts[35] and [33]; case 33 reuses
            // texts[35] with texts[55].
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 92160, false);
            stage.getCell(GameState.currentId).setText(0, Labels.texts[35]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[33]);
            break;

          case 25:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 26: {
            // Overlay.dispatchStatus runs for each sprite on typeLists[27], with selectedId naming
            // that sprite while currentId stays on this one.
            IntList list = Stage.typeLists[27];
            Stage.typeDepth[27]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] == -1)
                continue;
              GameState.selectedId = list.values[k];
              Overlay.dispatchStatus(GameState.selectedId);
            }
            Stage.typeDepth[27]--;
            if (Stage.typeDepth[27] < 0)
              Stage.typeDepth[27] = 0;
            // With times[0] above 57600 every type-28 sprite is switched on. Case 28 switches a
            // type-28 sprite off when times[0] is below 60480, so for a times[0] strictly between
            // the two, the final state of a type-28 sprite depends on which of the two dispatches
            // runs last.
            if (GameState.times[0] > 57600L) {
              list = Stage.typeLists[28];
              Stage.typeDepth[28]++;
              for (int k = 0; k < list.size; k++) {
                if (list.values[k] == -1)
                  continue;
                GameState.selectedId = list.values[k];
                GameState.currentSlot = stage.getSlot(GameState.selectedId);
                ActionDispatcher.setActive(GameState.currentSlot, true);
              }
              Stage.typeDepth[28]--;
              if (Stage.typeDepth[28] < 0)
                Stage.typeDepth[28] = 0;
            }
            break;
          }

          case 27:
            stage.getCell(GameState.currentId).setText(5, Labels.texts[28]);
            break;

          case 28:
            if (GameState.times[0] < 60480L) {
              GameState.currentSlot = stage.getSlot(GameState.currentId);
              ActionDispatcher.setActive(GameState.currentSlot, false);
            }
            break;

          case 29: {
            // vars[0] counts the generated cells in steps of 2880 and is reset here so that count,
            // and the shuffle bound taken from it further down, start fresh for this sprite.
            GameState.vars[0] = 0;
            Overlay.scheduleCycle(GameState.currentId);
            Overlay.scheduleExtras(GameState.currentId);
            // A grid of type-31 sprites is built only when vars[4] is exactly 60480. The outer
            // loop raises this sprite's deadlines entry by 144000 per row until it reaches
            // 1324800; the inner loop raises ticks by 144000 per cell until it reaches Grid.WIDTH,
            // after which ticks is reset to 0 for the next row.
            if (GameState.vars[4] == 60480L) {
              // Starting from the 172800 initSpriteState stores for type 29, rows fall at 172800,
              // 316800, 460800, 604800, 748800, 892800, 1036800 and 1180800, eight in all,
              // provided nothing has changed the entry first.
              while (((Integer) GameState.deadlines.get(GameState.currentId)).intValue() < 1324800L) {
                while (((Integer) GameState.ticks.get(GameState.currentId)).intValue() < Grid.WIDTH) {
                  int ref = addSpriteBasic(31, Grid.centerX(stage),
                      Grid.centerY(stage), Integer.MAX_VALUE, false, true);
                  int savedCurrentId = GameState.currentId;
                  int savedParentId = GameState.parentId;
                  GameState.parentId = GameState.currentId;
                  GameState.currentId = ref;
                  // Each new cell is dispatched before its value is written, so its type-31 case
                  // (switched off, delay 0) runs first, and the 0 addSpriteBasic stored is then
                  // replaced by the running count: 2880 for the first cell, 5760 for the second,
                  // and so on.
                  dispatchSpriteEvents(ref);
                  GameState.vars[0] = GameState.vars[0] + 2880;
                  GameState.values.put(GameState.currentId, new Integer(GameState.vars[0]));
                  GameState.currentSlot = stage.getSlot(GameState.currentId);
                  // The cell is placed at the grid sprite's current ticks and deadlines, read
                  // through parentId because currentId names the cell at this point.
                  ActionDispatcher.setPosition(GameState.currentSlot,
                      ((Integer) GameState.ticks.get(GameState.parentId)).intValue(),
                      ((Integer) GameState.deadlines.get(GameState.parentId)).intValue());
                  GameState.currentId = savedCurrentId;
                  GameState.parentId = savedParentId;
                  // ticks is advanced only after the cursors are restored, so the update lands on
                  // the grid sprite and not on the cell just made.
                  GameState.ticks.put(GameState.currentId,
                      new Integer(((Integer) GameState.ticks.get(GameState.currentId)).intValue() + 144000));
                }
                GameState.deadlines.put(GameState.currentId,
                    new Integer(((Integer) GameState.deadlines.get(GameState.currentId)).intValue() + 144000));
                GameState.ticks.put(GameState.currentId, new Integer(0));
              }
            }
            // These vars are cleared whether or not the grid was built.
            GameState.vars[3] = 0;
            GameState.vars[11] = 0;
            GameState.vars[7] = 0;
            GameState.vars[9] = 0;
            GameState.vars[8] = 0;
            // Every type-37 sprite shows vars[4], passed through Units.toUnits, as text slot 0.
            IntList list = Stage.typeLists[37];
            Stage.typeDepth[37]++;
            for (int k = 0; k < list.size; k++) {
              if (list.values[k] != -1) {
                GameState.selectedId = list.values[k];
                stage.getCell(GameState.selectedId).setText(0,
                    Integer.toString(Units.toUnits(GameState.vars[4])));
              }
            }
            Stage.typeDepth[37]--;
            if (Stage.typeDepth[37] < 0)
              Stage.typeDepth[37] = 0;
            Overlay.selectStage(GameState.currentId);
            // The number of shuffle rounds comes from Units.toUnits of the count in vars[0]; when
            // no grid was built vars[0] is still 0 here.
            int limit = Units.toUnits(GameState.vars[0]);
            for (int k = 0; k < limit; k++) {
              // Each round draws two values offset by 2880, in line with the cell numbering, and
              // asks every type-31 sprite to swap them; rounds where the two draws are equal swap
              // nothing.
              GameState.vars[1] = (int) (Grid.randomLong(0, GameState.vars[0] - 2880L) + 2880L + Grid.random(0));
              GameState.vars[2] = (int) (Grid.randomLong(0, GameState.vars[0] - 2880L) + 2880L + Grid.random(0));
              if (GameState.vars[1] != GameState.vars[2]) {
                list = Stage.typeLists[31];
                Stage.typeDepth[31]++;
                for (int l = 0; l < list.size; l++) {
                  if (list.values[l] != -1) {
                    GameState.selectedId = list.values[l];
                    Overlay.swapValues(GameState.selectedId, GameState.vars[2],
                        GameState.vars[1]);
                  }
                }
                Stage.typeDepth[31]--;
                if (Stage.typeDepth[31] < 0)
                  Stage.typeDepth[31] = 0;
              }
            }
            Overlay.spawnChildren(GameState.currentId);
            // Below 60480 the queued action 0 gets an amount that grows with vars[4]; the product
            // is computed in long because 576000 times vars[4] leaves the int range once vars[4]
            // passes 3728. For vars[4] = 57600 it is 5760000 + 576000 * 57600 / 2880 = 17280000
            // before Units.toUnits. At 60480 and above a fixed 1000 is passed instead.
            if (GameState.vars[4] < 60480L) {
              GameState.currentSlot = stage.getSlot(GameState.currentId);
              ActionDispatcher.queueAction(0, GameState.currentId, GameState.currentSlot.id,
                  Units.toUnits(5760000L + 576000L * GameState.vars[4] / 2880L), true);
              break;
            }
            GameState.currentSlot = stage.getSlot(GameState.currentId);
            ActionDispatcher.queueAction(0, GameState.currentId,
                GameState.currentSlot.id, 1000, true);
            break;
          }

          case 30:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 86400, false);
            break;

          case 31:
            // A type-31 sprite starts switched off with delay 0; this is what runs for each grid
            // cell case 29 creates.
            ActionDispatcher.setActive(GameState.currentSlot, false);
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 0, false);
            break;

          case 33:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            // The position 89280, 43200 is 31 and 15 times 2880.
            ActionDispatcher.setPosition(GameState.currentSlot, 89280, 43200);
            stage.getCell(GameState.currentId).setText(0, Labels.texts[35]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[55]);
            break;

          case 34:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 35:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 36:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 37:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 89280, false);
            break;

          case 57:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 0, false);
            break;

          case 59:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 72000, false);
            break;

          case 61:
            stage.getCell(GameState.currentId).setText(0, Labels.texts[41]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[42]);
            break;

          case 62:
            // Cases 62 and 111 both install frames[33] twice, passing 1 as the first argument here
            // and 0 in case 111.
            stage.getCell(GameState.currentId).setFrames(1, GameState.frames[33],
                GameState.frames[33]);
            break;

          case 63:
            stage.getCell(GameState.currentId).setText(0, Labels.texts[41]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[48]);
            break;

          case 66:
            ActionDispatcher.setOption(stage, GameState.currentSlot, 2, true);
            ActionDispatcher.setOption(stage, GameState.currentSlot, 3, true);
            ActionDispatcher.setOption(stage, GameState.currentSlot, 85, true);
            ActionDispatcher.setOption(stage, GameState.currentSlot, 4, true);
            ActionDispatcher.setOption(stage, GameState.currentSlot, 86, true);
            break;

          case 67:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 259200, false);
            break;

          case 69:
            // Types 69 to 71 take the only negative delay, -288000, the negative of type 15's.
            ActionDispatcher.setDelay(stage, GameState.currentSlot, -288000, false);
            break;

          case 70:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, -288000, false);
            break;

          case 71:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, -288000, false);
            break;

          case 78:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            break;

          case 79:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            stage.getCell(GameState.currentId).setText(0, Labels.texts[64]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[69]);
            break;

          case 80:
            ActionDispatcher.setDelay(stage, GameState.currentSlot, 290880, false);
            stage.getCell(GameState.currentId).setText(0, Labels.texts[73]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[69]);
            break;

          case 82:
            stage.getCell(GameState.currentId).setText(0, Labels.texts[69]);
            stage.getCell(GameState.currentId).setText(1, Labels.texts[77]);
            break;

          case 111:
            stage.getCell(GameState.currentId).setFrames(0, GameState.frames[33],
                GameState.frames[33]);
            break;

          default:
            break;
        }
      }
      // The menu is notified once, on the first type visited.
      if (!selected) {
        MenuScene.getInstance().select(id);
        selected = true;
      }
    }
    // The three values saved on entry are restored after all types have run; currentSlot and
    // parentId are not part of this restore.
    GameState.currentId = prevCurrentId;
    GameState.selectedId = prevId;
    GameState.pending = prevPending;
  }

  /**
   * Seeds the per-id maps a type needs with starting values for groupId; types without a case get
   * nothing. Most entries start at 0, the exceptions being type 23 with values 5760, type 31 with
   * values 2880, type 29 with deadlines 172800, and type 111, whose statuses entry is a new Cell
   * on GameScreen.instance.graphics rather than a number. currentId names groupId only while the
   * switch runs.
   */
  public static final void initSpriteState(short type, int groupId, Slot slot) {
    int prevCurrentId = GameState.currentId;
    GameState.currentId = groupId;
    switch (type) {
      // Each case here is paired with the case of the same type in clearSpriteState, which removes
      // exactly the maps seeded here; the two switches agree type for type, so a map added here
      // needs its removal added there.
      case 1:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        break;

      case 10:
        GameState.values.put(groupId, new Integer(0));
        break;

      case 12:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        GameState.timers.put(groupId, new Integer(0));
        break;

      case 13:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        GameState.timers.put(groupId, new Integer(0));
        break;

      case 14:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        GameState.timers.put(groupId, new Integer(0));
        break;

      case 16:
        GameState.values.put(groupId, new Integer(0));
        break;

      case 17:
        GameState.values.put(groupId, new Integer(0));
        break;

      case 23:
        GameState.values.put(groupId, new Integer(5760));
        break;

      case 27:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        break;

      // Type 29's deadlines value is where the grid built in dispatchSpriteEvents case 29 starts
      // its first row, and ticks at 0 is where each row starts.
      case 29:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        GameState.timers.put(groupId, new Integer(0));
        GameState.offsets.put(groupId, new Integer(0));
        GameState.ticks.put(groupId, new Integer(0));
        GameState.deadlines.put(groupId, new Integer(172800));
        break;

      case 31:
        GameState.values.put(groupId, new Integer(2880));
        break;

      // Type 59 uses the most maps, eight, including cooldowns and extras, which no other type
      // here touches.
      case 59:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        GameState.timers.put(groupId, new Integer(0));
        GameState.offsets.put(groupId, new Integer(0));
        GameState.ticks.put(groupId, new Integer(0));
        GameState.deadlines.put(groupId, new Integer(0));
        GameState.cooldowns.put(groupId, new Integer(0));
        GameState.extras.put(groupId, new Integer(0));
        break;

      case 84:
        GameState.values.put(groupId, new Integer(0));
        break;

      case 89:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        break;

      case 91:
        GameState.values.put(groupId, new Integer(0));
        GameState.statuses.put(groupId, new Integer(0));
        break;

      case 100:
        GameState.values.put(groupId, new Integer(0));
        break;

      // The statuses entry here is a Cell object, unlike the Integer entries every other type puts
      // in statuses.
      case 111:
        GameState.statuses.put(groupId, new Cell(GameScreen.instance.graphics));
        break;

      default:
        break;
    }
    GameState.currentId = prevCurrentId;
  }

  /**
   * Removes the map entries initSpriteState created for the same type and groupId, leaving other
   * ids untouched; unlike initSpriteState it does not move currentId. Types without a case remove
   * nothing.
   */
  public static final void clearSpriteState(short type, int groupId, Slot slot) {
    switch (type) {
      case 1:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        break;

      case 10:
        GameState.values.remove(groupId);
        break;

      case 12:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        GameState.timers.remove(groupId);
        break;

      case 13:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        GameState.timers.remove(groupId);
        break;

      case 14:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        GameState.timers.remove(groupId);
        break;

      case 16:
        GameState.values.remove(groupId);
        break;

      case 17:
        GameState.values.remove(groupId);
        break;

      case 23:
        GameState.values.remove(groupId);
        break;

      case 27:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        break;

      // Type 29 removes all six maps it seeded, including the ticks and deadlines cursors its grid
      // uses.
      case 29:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        GameState.timers.remove(groupId);
        GameState.offsets.remove(groupId);
        GameState.ticks.remove(groupId);
        GameState.deadlines.remove(groupId);
        break;

      case 31:
        GameState.values.remove(groupId);
        break;

      case 59:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        GameState.timers.remove(groupId);
        GameState.offsets.remove(groupId);
        GameState.ticks.remove(groupId);
        GameState.deadlines.remove(groupId);
        GameState.cooldowns.remove(groupId);
        GameState.extras.remove(groupId);
        break;

      case 84:
        GameState.values.remove(groupId);
        break;

      case 89:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        break;

      case 91:
        GameState.values.remove(groupId);
        GameState.statuses.remove(groupId);
        break;

      case 100:
        GameState.values.remove(groupId);
        break;

      case 111:
        GameState.statuses.remove(groupId);
        break;

      default:
        break;
    }
  }

  // The first entry is the sprite count; each record then starts with its kind:
  // 0 = single sprite (3 values), 2 = basic sprite (7 values), 3 = full sprite (8 values).
  public static int[] parseSpriteCollection(short[] collection) {
    int[] entries;
    // Collections shorter than three shorts yield an empty array without reading collection[0], so
    // a count with no records produces no sprites.
    if (collection.length < 3) {
      entries = new int[0];
    } else {
      // The array is sized from the stored count, not from the records found: more records than
      // the count throw ArrayIndexOutOfBoundsException at entries[j++], and fewer leave trailing 0
      // entries that the scene loops then use as ids.
      entries = new int[collection[0]];
      int j = 0;
      int idx = 1;
      while (idx < collection.length) {
        // The kind short decides how many shorts the record takes, and idx must land exactly on
        // the next record's kind; a record cut short by the end of the array throws
        // ArrayIndexOutOfBoundsException.
        switch (collection[idx]) {
          case 0:
            entries[j++] = addSingleSprite(collection[idx + 1], collection[idx + 2] == 1);
            idx += 3;
            continue;

          case 2:
            // x, y and z are multiplied by 2880, so a record {2, 62, 10, 5, 0, 1, 1} becomes
            // addSpriteBasic(62, 28800, 14400, 0, true, true); flags count as true only when they
            // equal 1.
            entries[j++] = addSpriteBasic(collection[idx + 1], collection[idx + 2] * 2880,
                collection[idx + 3] * 2880, collection[idx + 4] * 2880,
                collection[idx + 5] == 1, collection[idx + 6] == 1);
            idx += 7;
            continue;

          case 3:
            // Full records scale x, y and z the same way but pass src, the sixth value after the
            // kind, unscaled.
            entries[j++] = addSprite(collection[idx + 1], collection[idx + 2] * 2880,
                collection[idx + 3] * 2880, collection[idx + 4] * 2880,
                collection[idx + 5] == 1, collection[idx + 6], collection[idx + 7] == 1);
            idx += 8;
            continue;

          default:
            // Kind 1 and any other unlisted kind stop parsing with this exception; sprites already
            // added by earlier records remain on the stage.
            throw new RuntimeException("Error: Invalid sprite collection definition");
        }
      }
    }
    return entries;
  }

  /**
   * Builds scene 24 with the same steps as loadFirstScene, then queues event 5 with
   * Integer.MAX_VALUE before refreshing. Positions 3 to 24 get animations[14] and all but position
   * 16 a values entry; those values are 2880 times 2 through 22, each used once, the same
   * 2880-step numbering dispatchSpriteEvents gives its type-31 cells. Position 2 gets
   * animations[39], positions 27 to 31 get animations[16] to [20], and the second pass dispatches
   * positions 0 to 31.
   */
  public static final void loadScene24() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(24));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[24]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      // The presets key on the position in ids, which is the record order in GameState.levels[24],
      // not on sprite type, so reordering records changes which sprite gets which value and
      // animation.
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(63360));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(60480));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(57600));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(54720));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(51840));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        // Position 16 is animated but given no value, so it keeps whatever values entry it already
        // had.
        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 17:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 18:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;
        case 19:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 20:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 21:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 22:
          GameState.values.put(GameState.selectedId, new Integer(48960));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 23:
          GameState.values.put(GameState.selectedId, new Integer(46080));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 24:
          GameState.values.put(GameState.selectedId, new Integer(43200));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 27:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 28:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 29:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 30:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 31:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[39]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    // Event 5 is queued only after every dispatch has run.
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 23 the same way from level and placement 23. Positions 3 to 19 get animations[14]
   * and all but position 8 a value, 2880 times 2 through 17 once each; position 2 takes
   * animations[38], positions 22 to 26 take animations[16] to [20], and positions 0 to 26 are
   * dispatched before event 5 is queued.
   */
  public static final void loadScene23() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(23));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[23]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        // Position 8 is the one animated position here with no preset value.
        case 8:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 17:
          GameState.values.put(GameState.selectedId, new Integer(43200));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 18:
          GameState.values.put(GameState.selectedId, new Integer(46080));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 19:
          GameState.values.put(GameState.selectedId, new Integer(48960));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 22:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 23:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 24:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 25:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 26:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[38]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 22: positions 3 to 22 get animations[14], with no value on position 3 and values
   * of 2880 times 2 through 20, each once, on positions 4 to 22. Position 2 takes animations[37],
   * positions 25 to 29 take animations[16] to [20], positions 0 to 29 are dispatched, then event 5
   * is queued.
   */
  public static final void loadScene22() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(22));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[22]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      // Positions 23 and 24 fall to the default and get no preset, yet are still dispatched in the
      // second pass.
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(48960));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(46080));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(43200));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(57600));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(54720));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(51840));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 17:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 18:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 19:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 20:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 21:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 22:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 25:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 26:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 27:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 28:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 29:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[37]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 21: positions 3 to 21 get animations[14], with values of 2880 times 2 through 19
   * once each on positions 4 to 21 and none on position 3. Position 2 takes animations[36],
   * positions 24 to 28 take animations[16] to [20], and positions 0 to 28 are dispatched before
   * event 5 is queued.
   */
  public static final void loadScene21() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(21));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[21]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(43200));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(46080));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 17:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 18:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 19:
          GameState.values.put(GameState.selectedId, new Integer(48960));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 20:
          GameState.values.put(GameState.selectedId, new Integer(51840));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 21:
          GameState.values.put(GameState.selectedId, new Integer(54720));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 24:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 25:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 26:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 27:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 28:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[36]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 20: positions 3 to 16 get animations[14] and positions 4 to 16 values of 2880
   * times 2 through 14, each once; position 2 takes animations[35], positions 19 to 23
   * animations[16] to [20], and positions 0 to 23 are dispatched before event 5.
   */
  public static final void loadScene20() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(20));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[20]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      // Positions 17 and 18 have no preset in this scene but are dispatched like the rest.
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 21:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 22:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 23:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[35]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 19: positions 3 to 13 get animations[14], positions 4 to 13 values of 2880 times
   * 2 through 11 once each (position 4 holds 9 times, 25920), position 2 animations[34] and
   * positions 16 to 20 animations[16] to [20]; positions 0 to 20 are dispatched and event 5 is
   * queued.
   */
  public static final void loadScene19() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(19));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[19]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[34]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 18 with the plainest ordering: position n from 4 to 12 gets (n - 2) * 2880, so
   * 5760 up to 28800, positions 3 to 12 get animations[14], position 2 animations[33] and
   * positions 15 to 19 animations[16] to [20]; positions 0 to 19 are dispatched and event 5 is
   * queued.
   */
  public static final void loadScene18() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(18));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[18]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[33]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 17: positions 3 to 15 get animations[14] and positions 4 to 15 values of 2880
   * times 2 through 13 once each, the first four falling from 14400 to 5760; position 2 takes
   * animations[32], positions 18 to 22 animations[16] to [20], and positions 0 to 22 are
   * dispatched before event 5.
   */
  public static final void loadScene17() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(17));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[17]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 21:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 22:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[32]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 16, where the unvalued position moves: position 3 gets 14400 and position 13 only
   * the animation, while positions 4 to 12 hold 31680 down to 5760 with 14400 left out. Position 2
   * takes animations[31], positions 16 to 20 animations[16] to [20], and positions 0 to 20 are
   * dispatched before event 5.
   */
  public static final void loadScene16() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(16));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[16]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[31]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 15: position 3 gets 5760 and position 4 only the animation; positions 5 to 12
   * take 2880 times 3 through 10 with 14400 and 17280 swapped at positions 7 and 8. Position 2
   * takes animations[30], positions 15 to 19 animations[16] to [20], positions 0 to 19 are
   * dispatched, and event 5 is queued.
   */
  public static final void loadScene15() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(15));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[15]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[30]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 14: positions 4 to 13 get 2880 times 2 through 11 once each and position 3 only
   * the animation; position 2 takes animations[29], positions 16 to 20 animations[16] to [20], and
   * positions 0 to 20 are dispatched before event 5.
   */
  public static final void loadScene14() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(14));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[14]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[29]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 13 with the same layout as scene 14 but another value order, for example position
   * 13 holds 5760 and position 9 holds 31680, and with animations[28] on position 2.
   */
  public static final void loadScene13() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(13));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[13]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 20:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[28]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 12: position 3 only animated, positions 4 to 12 valued 2880 times 2 through 10 in
   * mixed order, position 2 animations[27], positions 15 to 19 animations[16] to [20], then
   * dispatch of positions 0 to 19 and event 5.
   */
  public static final void loadScene12() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(12));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[12]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 17:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 18:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 19:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[27]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 11: position 3 only animated, positions 4 to 9 valued 5760 to 20160 (2880 times 2
   * to 7) in mixed order, position 2 animations[26] and positions 12 to 16 animations[16] to [20];
   * positions 0 to 16 are dispatched and event 5 is queued.
   */
  public static final void loadScene11() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(11));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[11]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 14:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 16:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[26]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 10: position 3 only animated, position n from 4 to 7 valued (n - 2) * 2880, so
   * 5760 to 14400, position 2 animations[25] and positions 10 to 14 animations[16] to [20];
   * positions 0 to 14 are dispatched and event 5 is queued.
   */
  public static final void loadScene10() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(10));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[10]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 10:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 14:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[25]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 9: position 3 gets 5760 and position 4 only the animation, while positions 5 to 8
   * hold 11520, 14400, 17280 and 8640. Position 2 takes animations[24], positions 11 to 15
   * animations[16] to [20], and positions 0 to 15 are dispatched before event 5.
   */
  public static final void loadScene9() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(9));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[9]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 14:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[24]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 8: position 3 gets 5760, position 4 only the animation, positions 5 and 6 get
   * 8640 and 11520, and position 2 animations[23]. Positions 8 and 11 both get animations[16] and
   * positions 12 to 15 get [17] to [20], while positions 7, 9 and 10 get no preset; positions 0 to
   * 15 are dispatched before event 5.
   */
  public static final void loadScene8() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(8));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[8]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        // The cases are listed out of position order; switch matching does not depend on the order
        // they are written in.
        case 15:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 14:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[23]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 7: position 3 only animated, positions 4 to 6 valued 8640, 5760 and 11520,
   * position 2 animations[22] and positions 9 to 13 animations[16] to [20]; positions 0 to 13 are
   * dispatched and event 5 is queued.
   */
  public static final void loadScene7() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(7));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[7]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 10:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[22]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 6 like scene 7 except that positions 4 to 6 get 5760, 8640 and 11520 in rising
   * order and position 2 takes animations[21].
   */
  public static final void loadScene6() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(6));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[6]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 10:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[21]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 5, which has no position-2 preset: position 4 gets animations[14] without a
   * value, position 5 animations[15], positions 6 to 8 get 5760, 8640 and 11520 with
   * animations[14], and positions 9 to 13 get animations[16] to [20]. Positions 0 to 13 are
   * dispatched and event 5 is queued.
   */
  public static final void loadScene5() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(5));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[5]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 5:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[15]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[14]);
          break;

        case 9:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[16]);
          break;

        case 10:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[17]);
          break;

        case 11:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[18]);
          break;

        case 12:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[19]);
          break;

        case 13:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[20]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(5, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 4, which uses animations[13] rather than [14] for its valued sprites: positions 2
   * to 21 get it together with 2880 times 1 through 20, each once, position 22 gets a second 2880
   * but no animation, and position 23 gets animations[12]. Positions 0 to 24 are dispatched.
   */
  public static final void loadScene4() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(4));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[4]);

    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 2:
          GameState.values.put(GameState.selectedId, new Integer(5760));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 3:
          GameState.values.put(GameState.selectedId, new Integer(14400));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 4:
          GameState.values.put(GameState.selectedId, new Integer(11520));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 5:
          GameState.values.put(GameState.selectedId, new Integer(8640));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(31680));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(34560));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 8:
          GameState.values.put(GameState.selectedId, new Integer(37440));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 9:
          GameState.values.put(GameState.selectedId, new Integer(40320));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 10:
          GameState.values.put(GameState.selectedId, new Integer(43200));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 11:
          GameState.values.put(GameState.selectedId, new Integer(17280));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 12:
          GameState.values.put(GameState.selectedId, new Integer(20160));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 13:
          GameState.values.put(GameState.selectedId, new Integer(23040));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 14:
          GameState.values.put(GameState.selectedId, new Integer(25920));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 15:
          GameState.values.put(GameState.selectedId, new Integer(28800));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 16:
          GameState.values.put(GameState.selectedId, new Integer(46080));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 17:
          GameState.values.put(GameState.selectedId, new Integer(48960));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 18:
          GameState.values.put(GameState.selectedId, new Integer(51840));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 19:
          GameState.values.put(GameState.selectedId, new Integer(54720));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 20:
          GameState.values.put(GameState.selectedId, new Integer(57600));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        // Position 21 holds 2880, a value none of the scenes from 5 to 24 presets.
        case 21:
          GameState.values.put(GameState.selectedId, new Integer(2880));
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[13]);
          break;

        case 22:
          GameState.values.put(GameState.selectedId, new Integer(2880));
          break;

        case 23:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[12]);
          break;

        default:
          break;
      }
    }

    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    // Scenes 2 to 4 queue event 4 here instead of event 5; loadScene1, loadScene0 and
    // loadFirstScene queue no event.
    ActionDispatcher.queueEvent(4, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 3: position 2 gets values 2880 with no animation, position 3 animations[12] and
   * position 4 animations[3]; positions 0 to 4 are dispatched and event 4 is queued.
   */
  public static final void loadScene3() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(3));
    ActionDispatcher.setViewport(1000, 600);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[3]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 2:
          GameState.values.put(GameState.selectedId, new Integer(2880));
          break;

        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[12]);
          break;

        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[3]);
          break;

        default:
          break;
      }
    }

    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(4, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 2 with an 802 by 483 viewport instead of 1000 by 600. It presets animations only,
   * [6] to [8] on positions 1 to 3 and [9] to [11] on positions 5 to 7, the same animations
   * addSpriteBasic attaches for types 12, 13, 14, 16, 17 and 18. Positions 0 to 9 are dispatched
   * and event 4 is queued.
   */
  public static final void loadScene2() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(2));
    ActionDispatcher.setViewport(802, 483);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[2]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 1:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[6]);
          break;

        case 2:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[7]);
          break;

        case 3:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[8]);
          break;

        case 5:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[9]);
          break;

        case 6:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[10]);
          break;

        case 7:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[11]);
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    ActionDispatcher.queueEvent(4, Integer.MAX_VALUE, 1, true);
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 1 with an 800 by 800 viewport, gives position 4 animations[5], and sets the
   * largest values any scene presets: 2880000 on position 6 and 3744000 on position 7, 1000 and
   * 1300 times 2880. Positions 0 to 7 are dispatched and no event is queued.
   */
  public static final void loadScene1() {
    Stage stage = GameScreen.instance.graphics;
    stage.load(Placement.get(1));
    ActionDispatcher.setViewport(800, 800);
    ActionDispatcher.setClearColor(0xffffffff);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[1]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 4:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[5]);
          break;

        case 6:
          GameState.values.put(GameState.selectedId, new Integer(2880000));
          break;

        case 7:
          GameState.values.put(GameState.selectedId, new Integer(3744000));
          break;

        default:
          break;
      }
    }
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        default:
          break;
      }
    }
    GameScreen.instance.refresh();
  }

  /**
   * Builds scene 0, which loads no Placement, uses an 800 by 800 viewport and the clear colour
   * 0xff000000 where every other scene uses 0xffffffff, and animates position 1 with
   * animations[4]. Only positions 0 and 1 are dispatched and no event is queued.
   */
  public static final void loadScene0() {
    Stage stage = GameScreen.instance.graphics;
    ActionDispatcher.setViewport(800, 800);
    ActionDispatcher.setClearColor(0xff000000);
    ActionDispatcher.setWorld(stage, 0);
    ActionDispatcher.setCamera(stage, 0);
    int[] ids = parseSpriteCollection(GameState.levels[0]);
    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 1:
          stage.getCell(GameState.selectedId).setAnimation(GameState.animations[4]);
          break;

        default:
          break;
      }
    }

    for (int i = 0; i < ids.length; i++) {
      GameState.selectedId = ids[i];
      GameState.currentId = GameState.selectedId;
      switch (i) {
        case 0:
          dispatchSpriteEvents(GameState.selectedId);
          break;

        case 1:
          dispatchSpriteEvents(GameState.selectedId);
          // Position 1 is switched off after its dispatch, so it ends inactive whatever its
          // start-up actions did; currentSlot is read again because dispatchSpriteEvents does not
          // restore it.
          GameState.currentSlot = stage.getSlot(GameState.currentId);
          ActionDispatcher.setActive(GameState.currentSlot, false);
          break;

        default:
          break;
      }
    }
    GameScreen.instance.refresh();
  }
}
