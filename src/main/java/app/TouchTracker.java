/*
 * Turns raw pointer input for one tracker of a CreditsScene into press, drag and release events
 * and routes them to the scene's map slots and to WorldMap handler groups. onInput queues Sample
 * objects in a five-slot ring buffer, folding new input into the newest unread sample where it
 * can. update consumes one sample per call, clamps it to the grid, derives the event from the
 * sample's phase and the dragging flag, and then calls processEntries and dispatchGroups in that
 * order. processEntries hit-tests slots from last to first and gives each event bit to the first
 * slot that takes it, through applyEntry. applyEntry runs per-code actions that change GameState,
 * labels, layer enablement and requested screens, most of them only for the tracker whose number
 * is 2880. Drag-time handlers are throttled by a position snapshot that is refreshed whenever 20
 * units of elapsed time have accumulated.
 */
package app;

import app.core.ActionDispatcher;
import app.core.GameState;
import app.core.Grid;
import app.core.IntList;
import app.core.Layer;
import app.core.Slot;
import app.core.Units;
import platforms.common.Labels;

import java.util.Vector;

/**
 * Holds one tracker's sample queue, its derived positions and its hold state. The tracker number
 * that handlers receive is (index + 1) * 2880.
 */
class TouchTracker {
    final CreditsScene owner;
    /**
     * Zero-based tracker index. Only index 0 gives tracker number 2880, which most handlers
     * require; index 1 gives 5760.
     */
    private final int index; 
    /**
     * True from the update that emits a press until the update that sees a release. It limits each
     * press to one press event and gates drag and release events.
     */
    private boolean dragging;                  
    /**
     * Layer that checkHit tests against. setLayer sets it for each slot inside processEntries, and
     * it is null outside that scan.
     */
    Layer currentLayer;
    /**
     * Bit 1 of checkedFlags marks that the box test has already run for currentLayer, and bit 1 of
     * passedFlags holds that test's outcome. setLayer clears both.
     */
    private int passedFlags;           
    private int checkedFlags;          
    /**
     * Pointer position from the last polled sample, converted by Units.unitsX or unitsY and
     * clamped to 0..Grid.WIDTH (posY to 0..Grid.HEIGHT). It keeps its value when no sample is
     * waiting.
     */
    private int posX;            
    private int posY;            
    /**
     * posX and posY shifted by the map's offsets, recomputed on every updatePosition call.
     * Handlers receive them as camera coordinates, and checkHit uses them to place the probe.
     */
    private int targetX;            
    private int targetY;            
    private int prevX;            
    private int prevY;            
    /**
     * Single running total of elapsed time while the latest sample is a move. When it reaches 20
     * it is reduced modulo 20 and lastRecorded is refreshed.
     */
    private long[] accumulators;
    /**
     * Throttled position snapshot, with x at index 0 and y at index 1. Drag and hold handlers
     * compare it with posX/posY, so they run only once the pointer has moved since the snapshot.
     */
    private int[] lastRecorded;
    private boolean active = false;
    /**
     * Most recently polled sample. It stays set between updates, so a move sample keeps producing
     * a drag event on every update until a newer sample arrives.
     */
    private Sample lastSample;
    /**
     * Both ring indices start at -1, so the first advance, (-1 + 1) % 5, lands on slot 0.
     */
    private int writeIndex = -1;
    private int readIndex = -1;
    /**
     * Five reusable Sample objects used as a first-in, first-out ring. Writes change these objects
     * in place, so once writes wrap around to a polled sample's slot, that sample's contents
     * change.
     */
    private Sample[] samples = new Sample[5];
    /**
     * Number of samples written but not yet polled.
     */
    private int sampleCount=0;
    /**
     * Raised when a press sample is pushed and lowered when a release sample is polled. onInput
     * uses it, together with the newest sample's phase, to decide whether to drop input.
     */
    private int pressCount = 0;
    private long lastTime = 0;
    /**
     * Newest written sample. It is null until the first push and again after reset.
     */
    private Sample currentSample;
    /**
     * Slot held since a press passed its hold test. It receives event 8 on each drag and event 16
     * on release.
     */
    Slot lastEntry;
    /**
     * Id captured when lastEntry was set. If it later differs from lastEntry.id, the slot no
     * longer stands for the same entry and the hold is dropped.
     */
    int lastEntryId;
    /**
     * Set while the scene manager's active screen is open, and onInput ignores input while it is
     * set. It clears only once the sample queue is empty.
     */
    private boolean suspended;
    /**
     * Position of the latest press. It moves whenever a press is pushed or an unread press sample
     * is overwritten.
     */
    private Sample anchor = new Sample();
    
    public TouchTracker(CreditsScene owner, int index){
        this.owner = owner;
        this.checkedFlags = 0;
        this.passedFlags = 0;
        this.dragging = false;
        // Samples are allocated once here; pushSample and recordSample only change their fields.
        for(int i = 0; i < samples.length; i++){ 
            samples[i] = new Sample();
        }
        // One accumulator and one x/y pair. resetAccumulators relies on these sizes: for
        // accumulator 0 it clears lastRecorded[0].
        this.accumulators = new long[1];
        this.lastRecorded = new int[2];
        this.index = index;
    }

    /**
     * Squared distance in cells between a point and a sample; each axis is converted by
     * Units.toCells after taking the absolute difference. For example, differences of 200 and 150
     * cells give 40000 + 22500 = 62500.
     */
    private int distanceSquared(int x, int y, Sample sample){
    	int dx = Units.toCells(Math.abs(sample.x - x));
        int dy = Units.toCells(Math.abs(sample.y - y));
    	return dx * dx + dy * dy;
    }

    /**
     * Looks up the slot's weight by its first code minus 6, so code 6 reads weights[0]. Codes
     * below 6, or past the end of the table, give weight 0, which processEntries treats as taking
     * no event. The upper 16 bits pick the hit test for each event bit, and the lower 16 bits are
     * the events the slot takes.
     */
    private int weightOf(Slot slot){
        int index = slot.codes[0] - 6;
        return (index < CreditsScene.weights.length && index >= 0) ? CreditsScene.weights[index] : 0;
    }

    /**
     * Runs the WorldMap handler groups for a press (1), drag (2) or release (4). Each visible
     * member of the outer group that is not -1 becomes GameState.selectedId. For tracker number
     * 2880 the inner groups' handlers then run once per such member, with the camera position.
     * Each group walk raises that group's depth counter for its duration and lowers it afterwards.
     */
    private void dispatchGroups(int event) {
        int x = this.posX;
        int y = this.posY;
        int cameraX = this.targetX;
        int cameraY = this.targetY;
        // Index 0 gives 2880 and index 1 gives 5760; the sub-group handlers below run only for
        // 2880.
        int trackerNumber = (this.index + 1) * 2880;
        IntList group;
        IntList subGroup;
        
        // Handle press event
        if (event == 1) {
            // depths[22] stays raised across the nested walk of group 62, because group 62 is
            // walked once inside each visible member of group 22.
            group = WorldMap.groups[22];
            WorldMap.depths[22]++;
            for (int i = 0; i < group.size; i++) {
                if (group.values[i] != -1 && !WorldMap.hidden.contains(group.values[i])) {
                    GameState.selectedId = group.values[i];
                    if (trackerNumber == 2880) {
                        subGroup = WorldMap.groups[62];
                        WorldMap.depths[62]++;
                        for (int j = 0; j < subGroup.size; j++) {
                            if (subGroup.values[j] != -1) {
                                GameState.currentId = subGroup.values[j];
                                Overlay.placeFrames(GameState.currentId, cameraX, cameraY);
                            }
                        }
                        WorldMap.depths[62]--;
                        // Every walk clamps its counter at zero after lowering it, so the counter
                        // stays at zero even if it was lowered elsewhere during the walk.
                        if (WorldMap.depths[62] < 0) {
                            WorldMap.depths[62] = 0;
                        }
                    }
                }
            }
            WorldMap.depths[22]--;
            if (WorldMap.depths[22] < 0) {
                WorldMap.depths[22] = 0;
            }
        }
        
        // Handle drag event
        if (event == 2 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
            group = WorldMap.groups[11];
            WorldMap.depths[11]++;
            for (int i = 0; i < group.size; i++) {
                if (group.values[i] != -1 && !WorldMap.hidden.contains(group.values[i])) {
                    GameState.selectedId = group.values[i];
                    if (trackerNumber == 2880) {
                        // All three sub-groups are skipped once vars[12] is non-zero. Group 13
                        // also needs vars[13] to be zero, and it runs before 12 and 14.
                        if (GameState.vars[12] == 0) {
                            if (GameState.vars[13] == 0) {
                                subGroup = WorldMap.groups[13];
                                WorldMap.depths[13]++;
                                for (int j = 0; j < subGroup.size; j++) {
                                    if (subGroup.values[j] != -1) {
                                        GameState.currentId = subGroup.values[j];
                                        Overlay.updateOwnership(GameState.currentId, cameraX, cameraY);
                                    }
                                }
                                WorldMap.depths[13]--;
                                if (WorldMap.depths[13] < 0) {
                                    WorldMap.depths[13] = 0;
                                }
                            }
                            subGroup = WorldMap.groups[12];
                            WorldMap.depths[12]++;
                            for (int j = 0; j < subGroup.size; j++) {
                                if (subGroup.values[j] != -1) {
                                    GameState.currentId = subGroup.values[j];
                                    Overlay.refreshAreaState(GameState.currentId, cameraX, cameraY);
                                }
                            }
                            WorldMap.depths[12]--;
                            if (WorldMap.depths[12] < 0) {
                                WorldMap.depths[12] = 0;
                            }
                            subGroup = WorldMap.groups[14];
                            WorldMap.depths[14]++;
                            for (int j = 0; j < subGroup.size; j++) {
                                if (subGroup.values[j] != -1) {
                                    GameState.currentId = subGroup.values[j];
                                    Overlay.setTimerState(GameState.currentId, cameraX, cameraY);
                                }
                            }
                            WorldMap.depths[14]--;
                            if (WorldMap.depths[14] < 0) {
                                WorldMap.depths[14] = 0;
                            }
                        }
                    }
                }
            }
            WorldMap.depths[11]--;
            if (WorldMap.depths[11] < 0) {
                WorldMap.depths[11] = 0;
            }
        }
        
        // Handle release event
        if (event == 4) {
            group = WorldMap.groups[11];
            WorldMap.depths[11]++;
            for (int i = 0; i < group.size; i++) {
                if (group.values[i] != -1 && !WorldMap.hidden.contains(group.values[i])) {
                    GameState.selectedId = group.values[i];
                    if (trackerNumber == 2880) {
                        if (GameState.vars[12] == 0) {
                            if (GameState.vars[13] == 0) {
                                subGroup = WorldMap.groups[13];
                                WorldMap.depths[13]++;
                                for (int j = 0; j < subGroup.size; j++) {
                                    if (subGroup.values[j] != -1) {
                                        GameState.currentId = subGroup.values[j];
                                        Overlay.updateOwnership(GameState.currentId, cameraX, cameraY);
                                    }
                                }
                                WorldMap.depths[13]--;
                                if (WorldMap.depths[13] < 0) {
                                    WorldMap.depths[13] = 0;
                                }
                            }
                            subGroup = WorldMap.groups[12];
                            WorldMap.depths[12]++;
                            for (int j = 0; j < subGroup.size; j++) {
                                if (subGroup.values[j] != -1) {
                                    GameState.currentId = subGroup.values[j];
                                    Overlay.resetSlots(GameState.currentId, cameraX, cameraY);
                                }
                            }
                            WorldMap.depths[12]--;
                            if (WorldMap.depths[12] < 0) {
                                WorldMap.depths[12] = 0;
                            }
                            subGroup = WorldMap.groups[14];
                            WorldMap.depths[14]++;
                            for (int j = 0; j < subGroup.size; j++) {
                                if (subGroup.values[j] != -1) {
                                    GameState.currentId = subGroup.values[j];
                                    Overlay.setTimerState(GameState.currentId, cameraX, cameraY);
                                }
                            }
                            WorldMap.depths[14]--;
                            if (WorldMap.depths[14] < 0) {
                                WorldMap.depths[14] = 0;
                            }
                        }
                    }
                }
            }
            WorldMap.depths[11]--;
            if (WorldMap.depths[11] < 0) {
                WorldMap.depths[11] = 0;
            }
        }
    }

    /**
     * Zeroes each accumulator and sets the x of its snapshot pair to -1. Since posX is clamped to
     * at least 0, it can never equal -1, so the first drag after a press always counts as a move.
     * With one accumulator, i * 2 is 0, and lastRecorded[1] is left as it was.
     */
    private void resetAccumulators() {
        for (int i = 0; i < this.accumulators.length; i++) {
            this.accumulators[i] = 0L;
            this.lastRecorded[i * 2] = -1;
        }
    }

    /**
     * Hands one event to the map's slots. A release first sends event 16 to the held entry and
     * then offers bit 4 to the scan. A drag offers nothing to the scan; it only sends event 8 to
     * the held entry, provided that entry is still the same slot and has not been removed.
     */
    private void processEntries(int event){
        Vector slots = this.owner.map.slots;
        int size = slots.size();
        int eventMask = 0;
        
        // Determine event mask based on event type
        if (event == 1) {
            eventMask = 9;  // 0b1001: flag 1 (press) + flag 8 (hold)
        } else if (event == 2) {
            if (this.lastEntry != null) {
                // A held slot whose id no longer matches the captured id, or that has been
                // removed, is dropped and gets no drag event.
                if (this.lastEntryId == this.lastEntry.id && !this.lastEntry.removed) {
                    this.applyEntry(this.lastEntry, 8);  // Drag over the held entry
                } else {
                    this.lastEntry = null;
                }
            }
        } else if (event == 4) {
            this.releaseEntry();
            eventMask = 4;  // 0b0100: flag 4 (release)
        }
        
        // Process slots in reverse order
        for (int i = size - 1; i >= 0 && eventMask != 0; i--) {
            Slot slot = (Slot)slots.elementAt(i);
            Layer layer = slot.layer;
            if (layer != null && !slot.removed) {
                // Example: weight 0x00010009 gives probeFlags 1 and a low half of 9. On a press,
                // bit 1 tests with checkHit(1), the probe intersection, and bit 8 tests with
                // checkHit(0), the box test.
                int weight = weightOf(slot);
                int probeFlags = weight >> 16;
                int slotMask = (weight & 0xffff) & eventMask;
                if (slotMask != 0) {
                    // setLayer also clears the box-test cache, so each slot is tested against its
                    // own layer.
                    this.setLayer(layer);
                    if (event == 1) {
                        if (((slotMask & 1) != 0) && this.checkHit(probeFlags & 1)) {
                            this.applyEntry(slot, 1);
                            eventMask &= ~1;
                        }
                        // The hold bit also requires the scene not to block the slot. The slot
                        // that takes it becomes lastEntry and receives the later drag and release
                        // events.
                        if (((slotMask & 8) != 0) && this.checkHit(probeFlags & 8) && 
                            !CreditsScene.isBlocked(this.owner, slot)) {
                            this.setLastEntry(slot);
                            eventMask &= ~8;
                        }
                    } else if (event != 2 && event == 4 && ((slotMask & 4) != 0) && this.checkHit(probeFlags & 4)) {
                        this.applyEntry(slot, 4);
                        eventMask &= ~4;
                    }
                }
            }
        }
        // Leaves currentLayer null once the scan is over.
        this.setLayer(null);
    }

    /**
     * Advances writeIndex modulo 5, overwrites that Sample and makes it currentSample. A press
     * also moves anchor and raises pressCount. prevX and prevY take the raw input coordinates.
     */
    private void pushSample(int x, int y, int type){
        this.prevX = x;
        this.prevY = y;
        this.writeIndex = (this.writeIndex + 1) % this.samples.length;
        this.currentSample = this.samples[this.writeIndex];
        this.currentSample.set(x, y, type);
        if (type == 1) {
            this.anchor.x = x;
            this.anchor.y = y;
        }
        this.sampleCount++;
        if(type == 1){ 
            this.pressCount++; 
        }
    }

    /**
     * Folds input into the newest sample while it is still unread. Polling is first in, first out,
     * so sampleCount > 0 means currentSample has not been polled yet, and overwriting it loses
     * nothing already consumed. With override false the phase stays, so a move written over a
     * press keeps it a press and moves anchor. With no unread samples it pushes a new sample
     * instead.
     */
    private void recordSample(int x, int y, int type, boolean override){
        if (this.sampleCount > 0) {
            this.currentSample.x = x;
            this.currentSample.y = y;
            if (override) {
                this.currentSample.phase = type;
            }
            if (this.currentSample.phase == 1) {
                this.anchor.x = this.currentSample.x;
                this.anchor.y = this.currentSample.y;
            }
        } else {
            this.pushSample(x, y, type);
        }
    }

    /**
     * Adds the update's elapsed time to every accumulator; update calls this only while the latest
     * sample is a move.
     */
    private void accumulate(long elapsed){
        for(int i = 0; i < this.accumulators.length; i++){
            this.accumulators[i] += elapsed;
        }
    }

    /**
     * Captures the slot's id together with the slot. Passing null leaves lastEntryId as it was;
     * that value is not consulted while lastEntry is null.
     */
    private void setLastEntry(Slot slot){
        this.lastEntry = slot;
        if(this.lastEntry != null){ 
            this.lastEntryId = slot.id; 
        }
    }

    /**
     * Consumes at most one queued sample per call, so a burst of input is replayed over several
     * updates. A unitsX result of -3 clamps to 0, and a result above Grid.WIDTH clamps to
     * Grid.WIDTH. targetX and targetY are recomputed even when no sample arrives, so they follow
     * any change in the map offset.
     */
    private void updatePosition(){
        Sample sample = this.pollSample();
        if(sample != null){
            this.posX = Math.min(Grid.WIDTH, Math.max(Units.unitsX(sample.x), 0));
            this.posY = Math.min(Grid.HEIGHT, Math.max(Units.unitsY(sample.y), 0));
            this.lastSample = sample;
        }
        this.targetX = this.posX + this.owner.map.offsetX;
        this.targetY = this.posY + this.owner.map.offsetY;
    }

    // Hit test against the current layer; results per flag are cached until setLayer is called
    private boolean checkHit(int selector){
        boolean result = true;
        // Selector 0 runs the box test. The tracker is a box of 2*halfWidth by 2*halfHeight
        // centred on posX/posY plus WorldMap's offsets, and touching edges count as overlap.
        // Example: a layer at x 100 with width 50 spans 100..150. A centre of 160 with halfWidth
        // 10 spans 150..170, and since 150 > 150 is false, it hits.
        if ((selector != 0 ? 1 : 0) == 0) {
            if ((this.checkedFlags & 1) != 0) {
                if ((this.passedFlags & 1) == 0) {
                    result = false;
                }
            } else {
                int layerX = this.currentLayer.x();
                int layerRight = layerX + this.currentLayer.width();
                int layerY = this.currentLayer.y();
                int layerBottom = layerY + this.currentLayer.height();
                int playerX = this.posX + WorldMap.offsetX - this.owner.halfWidth;
                int playerY = this.posY + WorldMap.offsetY - this.owner.halfHeight;
                int playerRight = playerX + this.owner.halfWidth * 2;
                int playerBottom = playerY + this.owner.halfHeight * 2;
                if (playerRight < layerX || playerX > layerRight || playerY > layerBottom || playerBottom < layerY) {
                    result = false;
                }
                this.checkedFlags |= 1;
                if (result) {
                    this.passedFlags |= 1;
                }
            }
        } else if ((this.checkedFlags & 4) != 0) {
            if ((this.passedFlags & 4) == 0) {
                result = false;
            }
        } else {
            this.passedFlags |= 4;
            boolean collided = false;
            // A non-zero selector runs the probe test: the owner's probe is moved to targetX -
            // halfWidth, targetY - halfHeight and intersected with currentLayer, with true passed
            // to intersects.
            this.owner.probe.moveTo(this.targetX - this.owner.halfWidth, this.targetY - this.owner.halfHeight);
            collided = this.currentLayer.intersects(this.owner.probe, true);
            if (collided) {
                this.passedFlags |= 4;
            }
            result = collided;
        }
        return result;
    }

    /**
     * Sends event 16 to the held slot only if it is the same slot captured earlier and has not
     * been removed. It then ends the hold and sets lastEntryId to -1.
     */
    private void releaseEntry(){
        if(this.lastEntry != null && this.lastEntry.id == this.lastEntryId && !this.lastEntry.removed){
            this.applyEntry(this.lastEntry, 16);
            this.lastEntry = null;
            this.lastEntryId = -1;
        }
    }

    /**
     * Returns the oldest unread sample, or null if none is waiting. The returned object stays in
     * the ring, so its fields hold only until a later push wraps around to its slot. Polling a
     * release lowers pressCount.
     */
    private synchronized Sample pollSample(){
        Sample sample;
        if(this.sampleCount == 0){ 
            sample = null; 
        } else {
            this.readIndex = (this.readIndex + 1) % this.samples.length;
            Sample polled = this.samples[this.readIndex];
            this.sampleCount -= 1;
            if(polled.phase == 4){ 
                this.pressCount -= 1; 
            }
            sample = this.samples[this.readIndex];
        }
        return sample;
    }

    /**
     * Empties the queue and ends the hold. Both indices return to -1, so the next push and the
     * next poll meet at slot 0. suspended, the accumulators and the snapshot are not touched.
     */
    public synchronized void reset(){
        this.dragging = false;
        this.lastSample = null;
        this.currentSample = null;
        this.writeIndex = -1;
        this.readIndex = -1;
        this.pressCount = this.sampleCount = 0;
        this.currentSample = null;
        this.setLastEntry(null);
        this.setLayer(null);
    }

    /**
     * Queues one input, with type 1 for a press, 2 for a move and 4 for a release. Input is
     * dropped while suspended, and also when more than one press is counted and the newest sample
     * is a release. Because pressCount <= 1 is tested first, currentSample is not read while it is
     * still null after construction or reset.
     */
    public void onInput(int x, int y, int type){
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - this.lastTime;
        this.lastTime = currentTime;
        if (this.pressCount <= 1 || this.currentSample.phase != 4) {
            if (!this.suspended) {
                // A press starts a new press sample when nothing is queued yet or the last sample
                // was a release. After a press, it updates that press's position if the press is
                // unread, or else appends a move. While moving, a press is ignored.
                if (type == 1) {
                    if (this.currentSample == null) {
                        this.pushSample(x, y, type);
                    } else if (this.currentSample.phase == 4) {
                        this.pushSample(x, y, type);
                    } else if (this.currentSample.phase == 1) {
                        this.recordSample(x, y, 2, false);
                    }
                } else if (this.currentSample != null) {
                    if (type == 2) {
                        if (this.currentSample.phase <= 2) {
                            int room = 4 - this.sampleCount;
                            // Split: this needs a single pointer id, room >= 2 (sampleCount at
                            // most 2), and a squared cell distance above 57600. The newest sample
                            // then becomes a release at its own position, or such a release is
                            // appended if it was already polled, and a new press starts at the new
                            // point. Example: 200 by 150 cells gives 62500 and splits; 100 by 100
                            // gives 20000 and does not.
                            if (this.owner.pointerIds.length == 1 && room >= 2 && 
                                this.distanceSquared(x, y, this.currentSample) > 57600) {
                                this.recordSample(this.currentSample.x, this.currentSample.y, 4, true);
                                this.pushSample(x, y, 1);
                            } else if (this.currentSample.phase == 2) {
                                this.recordSample(x, y, type, false);
                            } else {
                                this.pushSample(x, y, 2);
                            }
                        } else if (this.currentSample.phase == 4) {
                            if (this.currentSample.phase == 2) {
                                this.recordSample(x, y, type, false);
                            } else {
                                this.pushSample(x, y, 2);
                            }
                        }
                    } else if (type == 4 && this.currentSample.phase <= 4) {
                        this.pushSample(x, y, 4);
                    }
                }
            }
        }
    }

    /**
     * Runs the actions of every code on the slot, from the last code to the first. The event is 1
     * for press, 4 for release, 8 for a held drag or 16 for a held release. selectedId and
     * activeId are set to the slot's map id first, so every handler and Grid lookup below works on
     * that id. Codes without a case, and cases with no branch for the event, do nothing.
     */
    private void applyEntry(Slot slot, int event){
        int x = this.posX;
        int y = this.posY;
        int cameraX = this.targetX;
        int cameraY = this.targetY;
        int trackerNumber = (this.index + 1) * 2880;
        IntList group;
        GameState.selectedId = GameState.activeId = this.owner.map.idOf(slot);
        for (int i = slot.codes.length - 1; i >= 0; i--) {
            switch (slot.codes[i]) {
                case 6:
                    if (event == 1) {
                        TouchHandlers.openNinjaChickenPromo(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                case 7:
                    if (event == 1) {
                        TouchHandlers.openBouncyBillPromo(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Code 12's release goes ahead only if the press left the id's stageMap entry at
                // 2880. That entry is cast to Integer and unboxed, so an Integer must be stored
                // for the id.
                case 12:
                    if (event == 1) {
                        if (trackerNumber == 2880) {
                            int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                            int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                            // Pressing marks the id with 2880 in valueMap and stageMap and enables
                            // the layers of group 68, but only while vars[12] is zero.
                            if (GameState.vars[12] == 0) {
                                GameState.valueMap.put(GameState.selectedId, new Integer(2880));
                                GameState.stageMap.put(GameState.selectedId, new Integer(2880));
                                group = WorldMap.groups[68];
                                WorldMap.depths[68]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, true);
                                    }
                                }
                                WorldMap.depths[68]--;
                                if (WorldMap.depths[68] < 0) {
                                    WorldMap.depths[68] = 0;
                                }
                            }
                        }
                    }
                    // If vars[13] is already 2880, release only sets limits[0] to 2880 and
                    // requests Units.stageIdOf(11520). Otherwise it resets the dispatcher, applies
                    // action 12, clears the id's stage and value, and switches layers.
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (((Integer)GameState.stageMap.get(GameState.selectedId)).intValue() == 2880L) {
                            if (GameState.vars[13] == 2880L) {
                                GameState.limits[0] = 2880;
                                GameEngine.instance.requestScreen(Units.stageIdOf(11520L), false, false);
                            } else {
                                ActionDispatcher.reset(0, 0);
                                ActionDispatcher.apply(0, 12, 0, false);
                                GameState.stageMap.put(GameState.selectedId, new Integer(0));
                                GameState.valueMap.put(GameState.selectedId, new Integer(0));
                                group = WorldMap.groups[68];
                                WorldMap.depths[68]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, false);
                                    }
                                }
                                WorldMap.depths[68]--;
                                if (WorldMap.depths[68] < 0) {
                                    WorldMap.depths[68] = 0;
                                }
                                // Group 68 is disabled before the slot's own layer is enabled. If
                                // that layer belongs to group 68, it therefore ends up enabled.
                                GameState.currentLayer = this.owner.map.layerOf(GameState.selectedId);
                                ActionDispatcher.setEnabled(GameState.currentLayer, true);
                                group = WorldMap.groups[58];
                                WorldMap.depths[58]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, true);
                                    }
                                }
                                WorldMap.depths[58]--;
                                if (WorldMap.depths[58] < 0) {
                                    WorldMap.depths[58] = 0;
                                }
                                // A non-zero vars[12] turns off the press branches of codes 12,
                                // 13 and 14 and the sub-group handlers in dispatchGroups, which
                                // all require it to be zero.
                                GameState.vars[12] = 2880;
                                group = WorldMap.groups[19];
                                WorldMap.depths[19]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, false);
                                    }
                                }
                                WorldMap.depths[19]--;
                                if (WorldMap.depths[19] < 0) {
                                    WorldMap.depths[19] = 0;
                                }
                                group = WorldMap.groups[20];
                                WorldMap.depths[20]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, false);
                                    }
                                }
                                WorldMap.depths[20]--;
                                if (WorldMap.depths[20] < 0) {
                                    WorldMap.depths[20] = 0;
                                }
                            }
                        }
                    }
                    break;
                // Code 13 arms on press only while vars[12] and vars[13] are both zero. On release
                // it fires when the id's valueMap entry is 2880 and vars[13] is still zero. It
                // applies action 13 before the dispatcher reset, the reverse of codes 12 and 14.
                case 13:
                    if (event == 1) {
                        if (trackerNumber == 2880) {
                            int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                            int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                            if (GameState.vars[12] == 0 && GameState.vars[13] == 0) {
                                GameState.stageMap.put(GameState.selectedId, new Integer(2880));
                                GameState.valueMap.put(GameState.selectedId, new Integer(2880));
                                group = WorldMap.groups[75];
                                WorldMap.depths[75]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, true);
                                    }
                                }
                                WorldMap.depths[75]--;
                                if (WorldMap.depths[75] < 0) {
                                    WorldMap.depths[75] = 0;
                                }
                            }
                        }
                    }
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (((Integer)GameState.valueMap.get(GameState.selectedId)).intValue() == 2880L) {
                            if (GameState.vars[13] == 0) {
                                ActionDispatcher.apply(0, 13, 0, false);
                                ActionDispatcher.reset(0, 0);
                                GameEngine.instance.requestScreen(Units.stageIdOf(11520L), false, false);
                            }
                        }
                    }
                    break;
                // Code 14 arms like code 12 but enables group 76. Its release needs only the
                // valueMap mark, with no vars check, before requesting Units.stageIdOf(8640).
                case 14:
                    if (event == 1) {
                        if (trackerNumber == 2880) {
                            int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                            int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                            if (GameState.vars[12] == 0) {
                                GameState.stageMap.put(GameState.selectedId, new Integer(2880));
                                GameState.valueMap.put(GameState.selectedId, new Integer(2880));
                                group = WorldMap.groups[76];
                                WorldMap.depths[76]++;
                                for (int j = 0; j < group.size; j++) {
                                    if (group.values[j] != -1) {
                                        GameState.currentId = group.values[j];
                                        GameState.currentLayer = this.owner.map.layerOf(GameState.currentId);
                                        ActionDispatcher.setEnabled(GameState.currentLayer, true);
                                    }
                                }
                                WorldMap.depths[76]--;
                                if (WorldMap.depths[76] < 0) {
                                    WorldMap.depths[76] = 0;
                                }
                            }
                        }
                    }
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (((Integer)GameState.valueMap.get(GameState.selectedId)).intValue() == 2880L) {
                            ActionDispatcher.reset(0, 0);
                            ActionDispatcher.apply(0, 14, 0, false);
                            GameEngine.instance.requestScreen(Units.stageIdOf(8640L), false, false);
                        }
                    }
                    break;
                // Codes 16 and 17 react to release and press only; they have no hold branch.
                case 16:
                    if (event == 4) {
                        TouchHandlers.confirmAndLaunch(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1) {
                        TouchHandlers.setFlagOnSecond(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                case 17:
                    if (event == 4) {
                        TouchHandlers.confirmAndRefresh(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1) {
                        TouchHandlers.setFlagOn(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Code 24 swaps two label texts: a press shows 37 and 34, and a release restores
                // 35 and 36 and requests Units.stageIdOf(5760).
                case 24:
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[35]);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[36]);
                        GameEngine.instance.requestScreen(Units.stageIdOf(5760L), false, false);
                    }
                    if (event == 1 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[37]);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[34]);
                    }
                    // While held and moved since the snapshot, the pressed texts show only while
                    // cameraX and cameraY lie strictly inside the item's box. The long casts make
                    // the right and bottom sums long, so they cannot overflow int. Example: x 100
                    // with width 40 counts 101..139 as inside, so 100 and 140 restore the released
                    // texts.
                    if (event == 8) {
                        if ((this.lastRecorded[0] != x || this.lastRecorded[1] != y) && 
                            trackerNumber == 2880) {
                            int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                            int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                            if (cameraX > Grid.xOf(this.owner.map, GameState.selectedId) && 
                                cameraX < (long)Grid.xOf(this.owner.map, GameState.selectedId) + Grid.widthOf(this.owner.map, GameState.selectedId) && 
                                cameraY > Grid.yOf(this.owner.map, GameState.selectedId) && 
                                cameraY < (long)Grid.yOf(this.owner.map, GameState.selectedId) + Grid.heightOf(this.owner.map, GameState.selectedId)) {
                                this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[37]);
                                this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[34]);
                            } else {
                                this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[35]);
                                this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[36]);
                            }
                        }
                    }
                    break;
                // Code 27 uses countMap as its armed mark. A press, or a hold inside the box, sets
                // it to 2880 when the item's state is 2 and its value is at most limits[0]. A hold
                // outside sets it to 0. Release acts only while the mark is 2880, so dragging off
                // before releasing cancels.
                case 27:
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (((Integer)GameState.countMap.get(GameState.selectedId)).intValue() == 2880L && 
                            Grid.stateOf(this.owner.map, GameState.selectedId) == 2) {
                            // vars[4] keeps the chosen value, and the requested screen is
                            // Units.stageIdOf(value + 11520); for example, value 2880 requests
                            // Units.stageIdOf(14400).
                            GameState.vars[4] = ((Integer)GameState.valueMap.get(GameState.selectedId)).intValue();
                            ActionDispatcher.reset(1, 0);
                            ActionDispatcher.apply(1, 27, 0, false);
                            GameEngine.instance.requestScreen(Units.stageIdOf(((Integer)GameState.valueMap.get(GameState.selectedId)).intValue() + 5760L + 5760L), false, false);
                        }
                    }
                    if (event == 1 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (Grid.stateOf(this.owner.map, GameState.selectedId) == 2 && 
                            ((Integer)GameState.valueMap.get(GameState.selectedId)).intValue() <= GameState.limits[0]) {
                            this.owner.map.labelOf(GameState.selectedId).setText(5, 
                                Integer.toString(Units.stageIdOf(((Integer)GameState.valueMap.get(GameState.selectedId)).intValue())));
                            this.owner.map.labelOf(GameState.selectedId).setText(4, Labels.texts[29]);
                            GameState.countMap.put(GameState.selectedId, new Integer(2880));
                        }
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y) && 
                        trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (Grid.stateOf(this.owner.map, GameState.selectedId) == 2 && 
                            ((Integer)GameState.valueMap.get(GameState.selectedId)).intValue() <= GameState.limits[0]) {
                            if (cameraX > Grid.xOf(this.owner.map, GameState.selectedId) && 
                                cameraX < (long)Grid.xOf(this.owner.map, GameState.selectedId) + Grid.widthOf(this.owner.map, GameState.selectedId) && 
                                cameraY > Grid.yOf(this.owner.map, GameState.selectedId) && 
                                cameraY < (long)Grid.yOf(this.owner.map, GameState.selectedId) + Grid.heightOf(this.owner.map, GameState.selectedId)) {
                                this.owner.map.labelOf(GameState.selectedId).setText(4, Labels.texts[29]);
                                this.owner.map.labelOf(GameState.selectedId).setText(5, 
                                    Integer.toString(Units.stageIdOf(((Integer)GameState.valueMap.get(GameState.selectedId)).intValue())));
                                GameState.countMap.put(GameState.selectedId, new Integer(2880));
                            } else {
                                // Outside the box, label 5 gets text 28 and the stage number moves
                                // to label 4, the reverse of the inside layout.
                                this.owner.map.labelOf(GameState.selectedId).setText(5, Labels.texts[28]);
                                this.owner.map.labelOf(GameState.selectedId).setText(4, 
                                    Integer.toString(Units.stageIdOf(((Integer)GameState.valueMap.get(GameState.selectedId)).intValue())));
                                GameState.countMap.put(GameState.selectedId, new Integer(0));
                            }
                        }
                    }
                    break;
                case 28:
                    if (event == 1) {
                        TouchHandlers.launchLevel21(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Code 33's release and hold calls are not gated on the tracker number here; only
                // its press relabelling is limited to 2880.
                case 33:
                    if (event == 4) {
                        TouchHandlers.initStageItems(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[34]);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[53]);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
                        TouchHandlers.toggleButtonPairFour(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Code 61 relabels on press and hold: 43 and 44 show while pressed or inside, and
                // 41 and 45 otherwise. On release it applies action 61 and then picks the next
                // screen.
                case 61:
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[41]);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[45]);
                        ActionDispatcher.reset(0, 0);
                        ActionDispatcher.apply(0, 61, 0, false);
                        // limits[0] is raised before the comparisons below, and vars[4] is
                        // advanced only on the last branch, after the screen request. With
                        // vars[4] and limits[0] both at 5760, limits[0] becomes 8640, the next
                        // stage is requested and vars[4] becomes 8640.
                        if (GameState.vars[4] == GameState.limits[0]) {
                            GameState.limits[0] += 2880;
                        }
                        // A vars[4] of 14400, 28800, 43200, 57600 or 60480 requests
                        // Units.stageIdOf(11520) and leaves vars[4] as it is. Any other value
                        // requests activeStage + 1.
                        if (GameState.vars[4] == 14400L || GameState.vars[4] == 28800L || 
                            GameState.vars[4] == 43200L || GameState.vars[4] == 57600L) {
                            GameEngine.instance.requestScreen(Units.stageIdOf(11520L), false, false);
                        } else if (GameState.vars[4] == 60480L) {
                            GameEngine.instance.requestScreen(Units.stageIdOf(11520L), false, false);
                        } else {
                            GameEngine.instance.requestScreen(GameEngine.instance.activeStage + 1, false, false);
                            GameState.vars[4] += 2880;
                        }
                    }
                    if (event == 1 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[44]);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[43]);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y) && 
                        trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        if (cameraX > Grid.xOf(this.owner.map, GameState.selectedId) && 
                            cameraX < (long)Grid.xOf(this.owner.map, GameState.selectedId) + Grid.widthOf(this.owner.map, GameState.selectedId) && 
                            cameraY > Grid.yOf(this.owner.map, GameState.selectedId) && 
                            cameraY < (long)Grid.yOf(this.owner.map, GameState.selectedId) + Grid.heightOf(this.owner.map, GameState.selectedId)) {
                            this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[43]);
                            this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[44]);
                        } else {
                            this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[41]);
                            this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[45]);
                        }
                    }
                    break;
                // Code 63's release applies action 63, resets the dispatcher and requests the
                // current activeStage again.
                case 63:
                    if (event == 4 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[41]);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[50]);
                        ActionDispatcher.apply(0, 63, 0, false);
                        ActionDispatcher.reset(0, 0);
                        GameEngine.instance.requestScreen(GameEngine.instance.activeStage, false, false);
                    }
                    if (event == 1 && trackerNumber == 2880) {
                        int deltaX = cameraX - Grid.xOf(this.owner.map, GameState.selectedId);
                        int deltaY = cameraY - Grid.yOf(this.owner.map, GameState.selectedId);
                        this.owner.map.labelOf(GameState.selectedId).setText(1, Labels.texts[44]);
                        this.owner.map.labelOf(GameState.selectedId).setText(0, Labels.texts[49]);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
                        TouchHandlers.toggleButtonPairFive(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Codes 79, 80 and 82 pass release, press and moved-hold events to their own
                // TouchHandlers methods. These calls are not gated on the tracker number here; the
                // handlers receive it.
                case 79:
                    if (event == 4) {
                        TouchHandlers.resetAndRedrawList(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1) {
                        TouchHandlers.resetButtonPairThree(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
                        TouchHandlers.toggleButtonPairThree(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                case 80:
                    if (event == 4) {
                        TouchHandlers.launchStageTwo(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1) {
                        TouchHandlers.resetButtonPairTwo(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
                        TouchHandlers.toggleButtonPairTwo(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                case 82:
                    if (event == 4) {
                        TouchHandlers.launchStageOne(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 1) {
                        TouchHandlers.resetButtonPairOne(x, y, cameraX, cameraY, trackerNumber);
                    }
                    if (event == 8 && (this.lastRecorded[0] != x || this.lastRecorded[1] != y)) {
                        TouchHandlers.toggleButtonPairOne(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
                // Code 111 reacts only to a press.
                case 111:
                    if (event == 1) {
                        TouchHandlers.refreshSelection(x, y, cameraX, cameraY, trackerNumber);
                    }
                    break;
            }
        }
    }
    /**
     * Switching layers discards the cached box test, because that result belonged to the previous
     * layer.
     */
    private void setLayer(Layer layer){
        this.currentLayer = layer;
        this.checkedFlags = this.passedFlags = 0;
    }

    /**
     * Per-update step. While the active screen is open, a release at the last sampled position is
     * offered once and input is suspended, so a held pointer is let go rather than staying pressed
     * behind the screen. Otherwise one sample is consumed and turned into at most one event.
     */
    public final void update(long elapsed){
        if (this.owner.sceneManager.activeScreen() != null && this.owner.sceneManager.activeScreen().isOpen()) {
            if (!this.suspended && this.lastSample != null) {
                this.onInput(this.lastSample.x, this.lastSample.y, 4);
            }
            this.suspended = true;
        } else {
            // Suspension ends only after all queued samples, including that release, have been
            // drained.
            if (this.suspended && this.sampleCount == 0) {
                this.suspended = false;
            }
            this.updatePosition();
            if(this.lastSample != null){
                int event = 0;
                // A press gives event 1 only on the first update that sees it, because that update
                // sets dragging. A release gives event 4 only if a press was seen, and it always
                // ends dragging.
                if(this.lastSample.phase == 1){
                    if(!this.dragging){
                        this.dragging = true;
                        this.resetAccumulators();
                        event = 1;
                    }
                } else if(this.lastSample.phase == 2){
                    // Elapsed time counts whenever the latest sample is a move, even before
                    // dragging is set. While dragging, such a sample gives event 2 on every
                    // update, even when no new sample arrived.
                    this.accumulate(elapsed);
                    if(this.dragging){ 
                        event = 2; 
                    }
                }
                if(this.lastSample.phase == 4){
                    if(this.dragging){ 
                        event = 4; 
                    }
                    this.dragging = false;
                }
                if(event != 0){
                    // Slots are handled before the WorldMap groups, so slot actions run before the
                    // group handlers for the same event.
                    this.processEntries(event);
                    this.dispatchGroups(event);
                    // The snapshot is refreshed after both dispatches, so this update's handlers
                    // compared against the older snapshot. Example: with 16 per update the total
                    // goes 16, then 32; 32 reaches 20, becomes 12 and stores the position.
                    if(event == 2 && this.accumulators[0] >= 20){
                        this.accumulators[0] %= 20;
                        this.lastRecorded[0] = this.posX;
                        this.lastRecorded[1] = this.posY;
                    }
                    this.prevX = this.posX;
                    this.prevY = this.posY;
                }
            }
        }
    }

}
