/*
 * Static handlers for touches on screen elements, keyed by the element id in GameState.activeId.
 * Depending on the handler, a touch swaps the two labels on the element's layer according to
 * whether the point lies inside its bounds, sets a per-element flag, walks list 58 to dispatch or
 * hide its members, spawns sprites, or requests another screen through GameScreen.instance. The
 * chooseFrameBySize chain maps a (w, h, frameW) triple to one of the 64 action codes 21 to 84, and
 * each method hands off to the next when w is outside its range. The handlers return nothing and
 * pass state through shared GameState fields. A flag stored by setFlagOn gates a later confirm
 * handler, and a nonzero vars[14] blocks spawning until another handler clears it.
 */
package app;

import app.core.ActionDispatcher;
import app.core.Container;
import app.core.GameState;
import app.core.Grid;
import app.core.IntList;
import app.core.Units;
import platforms.common.Labels;

/**
 * Static handlers that act on the element whose id is in GameState.activeId. Touch handlers share
 * the (posX, posY, x, y, trackerNumber) signature and act only when trackerNumber is 2880. Many of them
 * write GameState.target and GameState.tempId, so these shared fields hold whatever the last
 * handler left in them.
 */
public class TouchHandlers {
    /**
     * Runs Overlay.setPromotions for every set slot of the Container stored under activeId
     * in GameState.cells. The container stays locked for the whole walk. GameState.tempId is
     * borrowed to hold each slot value and is restored afterwards, so callers see it unchanged.
     */
    public static final void refreshSelection(int posX, int posY, int x, int y, int trackerNumber) {
        // The stage is fetched before the tracker check, so GameScreen.instance must already be
        // set even for a call that ends up doing nothing. Reading graphics from a null instance
        // throws NullPointerException.
        Stage stage = GameScreen.instance.graphics;
        // Like the other touch handlers, this one acts only when trackerNumber is 2880. Any other value
        // returns with no effect.
        if(trackerNumber == 2880) {
            int savedTempId = 0;
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // Saved just before the loop because the loop writes tempId for every set slot, and
            // the value is put back after unlock.
            savedTempId = GameState.tempId;
            int cellId = GameState.activeId;
            int index = 0;
            // The cast throws ClassCastException if anything other than a Container is stored
            // under this id. A null entry fails at lock() with NullPointerException before any
            // slot is visited.
            Container selection = (Container) GameState.cells.get(cellId);
            // The container is locked before size() is first read and unlocked only after the last
            // slot. The whole walk, including every setPromotions call, therefore happens under
            // one lock.
            selection.lock();
            // size() is read again on each pass, so the bound is whatever the container reports at
            // that moment.
            while(index < selection.size()) {
                // Unset slots are skipped, so an empty or fully unset container makes no
                // setPromotions calls. Example: with size 3 and only slot 1 set, setPromotions
                // runs once, with valueAt(1).
                if(selection.isSet(index)) {
                    // The slot value goes into GameState.tempId rather than a local, so the shared
                    // field holds the current slot value while setPromotions runs.
                    GameState.tempId = selection.valueAt(index);
                    Overlay.setPromotions(GameState.tempId);
                }

                ++index;
            }

            selection.unlock();
            GameState.tempId = savedTempId;
        }

    }

    /**
     * Across this method and its two follow-ons, w, h and frameW must each be exactly one of the
     * listed values. The code dispatched is then 21 + 16*(w/2880 - 2) + 4*(h/2880 - 1) +
     * (frameW/2880 - 1). Example: w 5760, h 8640 and frameW 8640 give 21 + 0 + 8 + 2 = 31, the
     * code in the h 8640 block below. An h or frameW that is not listed dispatches nothing and
     * leaves GameState.target as it was.
     */
    public static final void chooseFrameBySize(long w, long h, long frameW, long frameH) {
        Stage stage = GameScreen.instance.graphics;
        // Only w 5760 is handled here, giving codes 21 to 36; the else branch passes every other
        // width on unchanged.
        if(w == 5760) {
            if(h == 2880) {
                if(frameW == 2880) {
                    // Every branch looks up the sprite again and stores it in GameState.target
                    // before dispatching, so after any match target holds the active element's
                    // sprite.
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 21);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 22);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 23);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 24);
                }
            }
            else if(h == 5760) {
                // Each step of 2880 in h raises the code by 4, so the h 5760 block starts at 25,
                // four above the h 2880 block.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 25);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 26);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 27);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 28);
                }
            }
            else if(h == 8640) {
                // h 8640 starts at 29; frameW 11520 here gives 29 + 3 = 32.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 29);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 30);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 31);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 32);
                }
            }
            else if(h == 11520) {
                // h 11520 is the last block for this width, covering 33 to 36.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 33);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 34);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 35);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 36);
                }
            }
        }
        else {
            // No dispatch happens in this call for other widths. The whole decision moves to the
            // next method with all four arguments unchanged.
            TouchHandlers.chooseFrameBySizeSecond(w, h, frameW, frameH);
        }
    }

    /**
     * Sets a label taken from Labels.texts and then a promotion path. No hit test is made, so any
     * call with trackerNumber 2880 takes effect wherever the point lies.
     */
    public static final void openNinjaChickenPromo(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The label is set before the path; the second promotion handler below keeps the same
            // order.
            ActionDispatcher.setLabel(Labels.texts[0xB9]);
            ActionDispatcher.setPath("/custom/SplashScreenPromotion/Selected/Ninja_Chicken");
        }

    }

    /**
     * Handles w 8640 with codes 37 to 52, using the same h and frameW steps as chooseFrameBySize.
     * Example: w 8640, h 2880 and frameW 11520 give 37 + 0 + 3 = 40, the code dispatched in the
     * frameW 11520 branch of the first block.
     */
    public static final void chooseFrameBySizeSecond(long w, long h, long frameW, long frameH) {
        Stage stage = GameScreen.instance.graphics;
        if(w == 8640) {
            if(h == 2880) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 37);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 38);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 39);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 40);
                }
            }
            else if(h == 5760) {
                // h 5760 starts at 41, again four above the previous h block.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 41);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 42);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 43);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 44);
                }
            }
            else if(h == 8640) {
                // h 8640 starts at 45; frameW 5760 gives 45 + 1 = 46.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 45);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 46);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 47);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 48);
                }
            }
            else if(h == 11520) {
                // h 11520 covers 49 to 52, the top of this width's range.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 49);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 50);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 51);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 52);
                }
            }
        }
        else {
            // Widths other than 8640 go on to chooseFrameBySizeThird, the last step of the chain.
            TouchHandlers.chooseFrameBySizeThird(w, h, frameW, frameH);
        }
    }

    /**
     * Has the same shape as the promotion handler above, with the next label index and a different
     * path, and it also makes no hit test.
     */
    public static final void openBouncyBillPromo(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The label index is one above the other promotion handler's, 0xBA against 0xB9.
            ActionDispatcher.setLabel(Labels.texts[0xBA]);
            ActionDispatcher.setPath("/custom/SplashScreenPromotion/Selected/Bouncy_Bill_Seasons");
        }

    }

    /**
     * The last link in the chain handles w 11520 (codes 53 to 68) and w 14400 (codes 69 to 84). It
     * has no else, so any other width ends the chain with no dispatch and no change to
     * GameState.target. Example: w 11520, h 5760 and frameW 11520 give 53 + 4 + 3 = 60.
     */
    public static final void chooseFrameBySizeThird(long w, long h, long frameW, long frameH) {
        Stage stage = GameScreen.instance.graphics;
        if(w == 11520) {
            if(h == 2880) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 53);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 54);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 55);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 56);
                }
            }
            else if(h == 5760) {
                // h 5760 for w 11520 starts at 57.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 57);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 58);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 59);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 60);
                }
            }
            else if(h == 8640) {
                // h 8640 for w 11520 starts at 61.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 61);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 62);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 63);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 64);
                }
            }
            else if(h == 11520) {
                // h 11520 for w 11520 covers 65 to 68.
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 65);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 66);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 67);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 68);
                }
            }
        }
        else if(w == 14400) {
            // Within w 14400 the h blocks start at 69, 73, 77 and 81. Example: h 11520 with frameW
            // 2880 gives 81, and h 2880 with frameW 11520 gives 72.
            if(h == 2880) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 69);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 70);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 71);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 72);
                }
            }
            else if(h == 5760) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 73);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 74);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 75);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 76);
                }
            }
            else if(h == 8640) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 77);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 78);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 79);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 80);
                }
            }
            else if(h == 11520) {
                if(frameW == 2880) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 81);
                }
                else if(frameW == 5760) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 82);
                }
                else if(frameW == 8640) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 83);
                }
                else if(frameW == 11520) {
                    GameState.target = stage.findSprite(GameState.activeId);
                    ActionDispatcher.dispatchAction(stage, GameState.target, 84);
                }
            }
        }
    }

    /**
     * Swaps the two labels of the active element's layer according to whether the point lies over
     * the element. Inside, slot 0 gets text 76 and slot 1 gets 0x46; outside, slot 0 gets 0x45 and
     * slot 1 gets 0x4D. resetButtonPairOne restores the inside pair, and launchStageOne sets the
     * outside pair.
     */
    public static final void toggleButtonPairOne(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            int relX = x - Grid.getX(stage, GameState.activeId);
            int relY = y - Grid.getY(stage, GameState.activeId);
            // Hit test against the active element's bounds
            if(x > Grid.getX(stage, GameState.activeId) && x < ((long)Grid.getX(stage, GameState.activeId) + Grid.getWidth(stage, GameState.activeId)) && y > Grid.getY(stage, GameState.activeId) && y < ((long)Grid.getY(stage, GameState.activeId) + Grid.getHeight(stage, GameState.activeId))) {
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[76]);
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x46]);
            }
            else {
                // Both slots are rewritten in either branch, so the layer always shows the pair
                // from the most recent call.
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x45]);
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x4D]);
            }
        }

    }

    /**
     * Puts back the inside pair, the same values as the hit branch of toggleButtonPairOne, without
     * any hit test.
     */
    public static final void resetButtonPairOne(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x46]);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[76]);
        }

    }

    /**
     * Leaves the labels in the outside state of toggleButtonPairOne. It then adds 2880 to
     * limits[0] and requests the screen for Units.toScreenId(11520L), the same screen that
     * launchStageTwo and confirmAndLaunch request.
     */
    public static final void launchStageOne(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x45]);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x4D]);
            // The two ActionDispatcher calls run before limits[0] changes and before the screen
            // request, so whatever they set is in place when requestScreen is called.
            ActionDispatcher.reset(0, 0);
            ActionDispatcher.apply(0, 82, 0, false);
            // The += accumulates: two launches add 5760 in total, unless confirmAndLaunch sets the
            // value back to 2880 in between.
            GameState.limits[0] += 2880;
            GameScreen.instance.requestScreen(Units.toScreenId(11520L), false, false);
        }

    }

    /**
     * Uses the same inside/outside swap as the first pair. Inside, slot 1 gets 74 and slot 0 gets
     * 0x46; outside, slot 1 gets 0x45 and slot 0 gets 0x49. resetButtonPairTwo restores the inside
     * pair, and launchStageTwo sets the outside pair.
     */
    public static final void toggleButtonPairTwo(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            int relX = x - Grid.getX(stage, GameState.activeId);
            int relY = y - Grid.getY(stage, GameState.activeId);
            // Hit test against the active element's bounds
            if(x > Grid.getX(stage, GameState.activeId) && x < ((long)Grid.getX(stage, GameState.activeId) + Grid.getWidth(stage, GameState.activeId)) && y > Grid.getY(stage, GameState.activeId) && y < ((long)Grid.getY(stage, GameState.activeId) + Grid.getHeight(stage, GameState.activeId))) {
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[74]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x46]);
            }
            else {
                // The miss branch sets the same values that launchStageTwo leaves behind.
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x45]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x49]);
            }
        }

    }

    /**
     * Restores the inside pair of toggleButtonPairTwo without a hit test.
     */
    public static final void resetButtonPairTwo(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x46]);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[74]);
        }

    }

    /**
     * Leaves the labels in the outside state of toggleButtonPairTwo. Clearing vars[14] reopens
     * the one-time spawn in initStageItems before the screen request.
     */
    public static final void launchStageTwo(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x45]);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x49]);
            // Unlike launchStageOne, this handler makes no ActionDispatcher calls and does not
            // touch limits[0]. Only vars[14] changes before the same screen request.
            GameState.vars[14] = 0;
            GameScreen.instance.requestScreen(Units.toScreenId(11520L), false, false);
        }

    }

    /**
     * Uses the same swap again. Inside, slot 1 gets 0x44 and slot 0 gets 0x46; outside, slot 1
     * gets 0x45 and slot 0 gets 64. resetButtonPairThree restores the inside pair, and
     * resetAndRedrawList sets the outside pair.
     */
    public static final void toggleButtonPairThree(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            int relX = x - Grid.getX(stage, GameState.activeId);
            int relY = y - Grid.getY(stage, GameState.activeId);
            // Hit test against the active element's bounds
            if(x > Grid.getX(stage, GameState.activeId) && x < ((long)Grid.getX(stage, GameState.activeId) + Grid.getWidth(stage, GameState.activeId)) && y > Grid.getY(stage, GameState.activeId) && y < ((long)Grid.getY(stage, GameState.activeId) + Grid.getHeight(stage, GameState.activeId))) {
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x44]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x46]);
            }
            else {
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x45]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[64]);
            }
        }

    }

    /**
     * Restores the inside pair of toggleButtonPairThree, with no hit test.
     */
    public static final void resetButtonPairThree(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x44]);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x46]);
        }

    }

    /**
     * Sets the same labels as the outside branch of toggleButtonPairThree. It then clears
     * vars[14], which lets initStageItems spawn again, and dispatches every live id in list
     * 58.
     */
    public static final void resetAndRedrawList(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x45]);
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[64]);
            GameState.vars[14] = 0;
            // Stage.lists and Stage.depths are static. List 58 and its depth counter are therefore
            // shared with confirmAndRefresh and confirmAndLaunch, which walk the same list.
            IntList list = Stage.lists[58];
            // Depth counter guards the list while it is being walked
            ++Stage.depths[58];
            // Entries equal to -1 are skipped as empty slots. Example: values {5, -1, 9} dispatch
            // ids 5 and 9, in that order.
            int index = 0;
            // list.size is read on every pass, so the walk follows any change in size made during
            // dispatchId.
            while(index < list.size) {
                if(list.values[index] != -1) {
                    // After the loop, tempId holds the last live id. Unlike refreshSelection, this
                    // handler does not save and restore tempId.
                    GameState.tempId = list.values[index];
                    ActionDispatcher.dispatchId(stage, GameState.tempId, true);
                }

                ++index;
            }

            // The decrement is clamped at zero so the counter cannot stay negative after the walk.
            --Stage.depths[58];
            if(Stage.depths[58] < 0) {
                Stage.depths[58] = 0;
            }
        }

    }

    /**
     * Arms this element for the confirm handlers by storing 2880 under its id in GameState.flags.
     * Calling it again just replaces the stored value.
     */
    public static final void setFlagOn(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The value is boxed as an Integer because confirmAndRefresh and confirmAndLaunch cast
            // what they read back to Integer.
            GameState.flags.put(GameState.activeId, new Integer(2880));
        }

    }

    /**
     * Acts only when vars[12] is 2880 and this element's flag is 2880. The cast and intValue
     * need an Integer already stored under activeId, as setFlagOn stores.
     */
    public static final void confirmAndRefresh(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The && stops at the vars[12] test, so when vars[12] is not 2880 the flag is never
            // read, and a missing entry causes no exception.
            if(GameState.vars[12] == 2880 && ((Integer) GameState.flags.get(GameState.activeId)).intValue() == 2880) {
                // The flag is cleared before anything else, so the element must be armed again by
                // setFlagOn before another press passes this gate.
                GameState.flags.put(GameState.activeId, new Integer(0));
                IntList list = Stage.lists[58];
                // Uses the same depth-guarded walk as resetAndRedrawList, but each live id's
                // sprite is hidden instead of dispatched, and -1 entries are skipped.
                ++Stage.depths[58];
                int index = 0;
                while(index < list.size) {
                    if(list.values[index] != -1) {
                        GameState.tempId = list.values[index];
                        GameState.target = stage.findSprite(GameState.tempId);
                        // tempId and target are left holding the last live entry and its sprite
                        // when the loop ends.
                        ActionDispatcher.setVisible(GameState.target, false);
                    }

                    ++index;
                }

                --Stage.depths[58];
                if(Stage.depths[58] < 0) {
                    Stage.depths[58] = 0;
                }

                // target is looked up again because the loop left it on the last hidden sprite,
                // and schedule needs the active element's own sprite id.
                GameState.target = stage.findSprite(GameState.activeId);
                ActionDispatcher.schedule(7, GameState.activeId, GameState.target.id, 200, true);
            }
        }

    }

    /**
     * Sets vars[4] before requesting the new screen, so the value is already in place when
     * that screen is requested.
     */
    public static final void launchLevel21(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            GameState.vars[4] = 60480;
            // Every other screen request in this class passes Units.toScreenId(11520L); this one
            // passes 72000L. vars[4] is the only other state this handler changes.
            GameScreen.instance.requestScreen(Units.toScreenId(72000L), false, false);
        }

    }

    /**
     * Has the same effect as setFlagOn: it stores 2880 under activeId, which arms the element for
     * confirmAndRefresh or confirmAndLaunch.
     */
    public static final void setFlagOnSecond(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // Boxed as an Integer for the same reason as in setFlagOn: the confirm handlers cast
            // the stored value back to Integer.
            GameState.flags.put(GameState.activeId, new Integer(2880));
        }

    }

    /**
     * Uses the same gate as confirmAndRefresh, with two differences. The flag is cleared only
     * after the list walk, and limits[0] is set to 2880 outright, whereas launchStageOne adds
     * 2880 to it.
     */
    public static final void confirmAndLaunch(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The check short-circuits as in confirmAndRefresh, so the flag is read only when
            // vars[12] is 2880.
            if(GameState.vars[12] == 2880 && ((Integer) GameState.flags.get(GameState.activeId)).intValue() == 2880) {
                IntList list = Stage.lists[58];
                // Hides each live sprite in list 58 under the shared depth counter, and the
                // counter is clamped at zero afterwards.
                ++Stage.depths[58];
                int index = 0;
                while(index < list.size) {
                    if(list.values[index] != -1) {
                        GameState.tempId = list.values[index];
                        GameState.target = stage.findSprite(GameState.tempId);
                        ActionDispatcher.setVisible(GameState.target, false);
                    }

                    ++index;
                }

                --Stage.depths[58];
                if(Stage.depths[58] < 0) {
                    Stage.depths[58] = 0;
                }

                // The flag is cleared only after every listed sprite is hidden, so the element
                // stays armed while setVisible runs.
                GameState.flags.put(GameState.activeId, new Integer(0));
                // The value is assigned, not added. After this, launchStageOne's += starts from
                // 2880, so one more launch makes it 5760.
                GameState.limits[0] = 2880;
                // vars[15] is cleared along with limits[0], so both are set before requestScreen
                // is called.
                GameState.vars[15] = 0;
                GameScreen.instance.requestScreen(Units.toScreenId(11520L), false, false);
            }
        }

    }

    /**
     * Inside, slot 1 gets 34 and slot 0 gets 53; outside, slot 0 gets 0x23 and slot 1 gets 54.
     * initStageItems also leaves the outside pair behind.
     */
    public static final void toggleButtonPairFour(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            int relX = x - Grid.getX(stage, GameState.activeId);
            int relY = y - Grid.getY(stage, GameState.activeId);
            // Hit test against the active element's bounds
            if(x > Grid.getX(stage, GameState.activeId) && x < ((long)Grid.getX(stage, GameState.activeId) + Grid.getWidth(stage, GameState.activeId)) && y > Grid.getY(stage, GameState.activeId) && y < ((long)Grid.getY(stage, GameState.activeId) + Grid.getHeight(stage, GameState.activeId))) {
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[34]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[53]);
            }
            else {
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x23]);
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[54]);
            }
        }

    }

    /**
     * Spawns four sprites of kinds 15, 80, 79 and 78 at fixed positions, but only while
     * vars[14] is 0. Once it runs, further presses do nothing until launchStageTwo or
     * resetAndRedrawList sets vars[14] back to 0.
     */
    public static final void initStageItems(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            x = x - Grid.getX(stage, GameState.activeId) + 0;
            y = y - Grid.getY(stage, GameState.activeId);
            // The labels go to the outside pair of toggleButtonPairFour whether or not the spawn
            // below runs.
            stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[0x23]);
            stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[54]);
            if(GameState.vars[14] == 0) {
                // The flag is set before any sprite is added, so a call that arrives while the
                // spawns are running finds it nonzero and adds nothing.
                GameState.vars[14] = 2880;
                // Each new sprite is made active while its events run, then the previous ids are restored
                int spriteId = LevelLoader.instance.addSprite(15, Grid.getX(stage), Grid.getY(stage), 0x7FFFFFFF, false, 2, true);
                // Both ids are saved so that the swap can be undone after the sprite's events run.
                int savedActiveId = GameState.activeId;
                int savedPreviousId = GameState.previousId;
                // During dispatchSpriteEvents, activeId is the new sprite and previousId is the
                // element that was pressed.
                GameState.previousId = GameState.activeId;
                GameState.activeId = spriteId;
                LevelLoader.dispatchSpriteEvents(spriteId);
                // findSprite(activeId) returns the new sprite here, because activeId was just set
                // to spriteId.
                GameState.target = stage.findSprite(GameState.activeId);
                ActionDispatcher.setPosition(GameState.target, 633600, 357120);
                // The restore has to happen before the next spawn. Otherwise the next save would
                // capture the new sprite's id, and the handler would end with activeId pointing at
                // the last spawned sprite.
                GameState.activeId = savedActiveId;
                GameState.previousId = savedPreviousId;
                // The second, third and fourth spawns repeat the save, swap, dispatch, position
                // and restore steps for kinds 80, 79 and 78.
                spriteId = LevelLoader.instance.addSpriteBasic(80, Grid.getX(stage), Grid.getY(stage), 0x7FFFFFFF, false, true);
                savedActiveId = GameState.activeId;
                savedPreviousId = GameState.previousId;
                GameState.previousId = GameState.activeId;
                GameState.activeId = spriteId;
                LevelLoader.dispatchSpriteEvents(spriteId);
                GameState.target = stage.findSprite(GameState.activeId);
                // Kinds 80 and 79 share y 898560 and differ only in x.
                ActionDispatcher.setPosition(GameState.target, 671040, 898560);
                GameState.activeId = savedActiveId;
                GameState.previousId = savedPreviousId;
                spriteId = LevelLoader.instance.addSpriteBasic(79, Grid.getX(stage), Grid.getY(stage), 0x7FFFFFFF, false, true);
                savedActiveId = GameState.activeId;
                savedPreviousId = GameState.previousId;
                GameState.previousId = GameState.activeId;
                GameState.activeId = spriteId;
                LevelLoader.dispatchSpriteEvents(spriteId);
                GameState.target = stage.findSprite(GameState.activeId);
                ActionDispatcher.setPosition(GameState.target, 1347840, 898560);
                GameState.activeId = savedActiveId;
                GameState.previousId = savedPreviousId;
                spriteId = LevelLoader.instance.addSpriteBasic(78, Grid.getX(stage), Grid.getY(stage), 0x7FFFFFFF, false, true);
                savedActiveId = GameState.activeId;
                savedPreviousId = GameState.previousId;
                GameState.previousId = GameState.activeId;
                GameState.activeId = spriteId;
                LevelLoader.dispatchSpriteEvents(spriteId);
                GameState.target = stage.findSprite(GameState.activeId);
                // The last sprite is placed at (587520, 446400). After its restore, activeId and
                // previousId are back to the values they had on entry.
                ActionDispatcher.setPosition(GameState.target, 587520, 446400);
                GameState.activeId = savedActiveId;
                GameState.previousId = savedPreviousId;
            }
        }

    }

    /**
     * Uses the same swap pattern. Inside, slot 1 gets 0x2C and slot 0 gets 49; outside, slot 1
     * gets 50 and slot 0 gets 41. Both slots change in either branch, so the layer shows the pair
     * from the most recent call.
     */
    public static final void toggleButtonPairFive(int posX, int posY, int x, int y, int trackerNumber) {
        Stage stage = GameScreen.instance.graphics;
        if(trackerNumber == 2880) {
            int relX = x - Grid.getX(stage, GameState.activeId);
            int relY = y - Grid.getY(stage, GameState.activeId);
            // Hit test against the active element's bounds
            if(x > Grid.getX(stage, GameState.activeId) && x < ((long)Grid.getX(stage, GameState.activeId) + Grid.getWidth(stage, GameState.activeId)) && y > Grid.getY(stage, GameState.activeId) && y < ((long)Grid.getY(stage, GameState.activeId) + Grid.getHeight(stage, GameState.activeId))) {
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[0x2C]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[49]);
            }
            else {
                // Unlike the other pairs, both inside and outside use text indices that none of
                // the other pairs use.
                stage.getLayer(GameState.activeId).setLabel(1, Labels.texts[50]);
                stage.getLayer(GameState.activeId).setLabel(0, Labels.texts[41]);
            }
        }

    }
}
