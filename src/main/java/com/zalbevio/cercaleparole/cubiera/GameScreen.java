/*
 * Runs one round of the letter-board game: a ready screen waits for any touch, then each update
 * refreshes the countdown, posts a status line to the UI handler, turns touches into a path of
 * cells on the shared WordSearchGame and submits that path as a word. Touch hit tests use a grid
 * of circles and a bounding rectangle built from the cell sizes that computeLayout derives from
 * the screen size, and drawBoard draws tiles at matching positions. Lifecycle calls move the state
 * between Running, Paused and PausedMSG, and while Paused, touches go to the resume and quit
 * buttons. When the board reports game state 2, the word list and a game-over message go to the
 * UI, and the score is added to the high scores and saved.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparole.HighScores;
import com.zalbevio.cercaleparole.MenuState;
import com.zalbevio.cercaleparole.WordSearchGame;
import com.zalbevio.cercaleparole.framework.FileIO;
import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparole.framework.TouchEvent;
import com.zalbevio.cercaleparole.framework.math.Circle;
import com.zalbevio.cercaleparole.framework.math.Rectangle;
import com.zalbevio.cercaleparole.framework.math.Vector2;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.game.BoggleConfig;
import com.zalbevio.game.GameTimer;

import java.util.List;

/**
 * Game screen showing the letter board.
 */
public final class GameScreen extends Screen {
    /** game state. */
    GameState state = GameState.Ready;
    int tick = 0;
    String counterText = "0";
    /** scores. */
    int score;
    /** score message. */
    String scoreMessage;
    /** screen width. */
    int screenWidth;
    /** screen height. */
    int screenHeight;
    /** label score. */
    StringBuffer scoreLabel = new StringBuffer("Punti: ");
    /** label time. */
    StringBuffer timeLabel = new StringBuffer("Tempo: ");
    /** Delimiter between time and score. */
    StringBuffer separator = new StringBuffer("   ");
    /** text message. */
    StringBuilder statusBuilder;
    /** boggle helper. */
    public WordSearchGame board;
    /** cells. */
    Circle[][] cells;
    /** text cell width. */
    static int cellWidth = 2;
    /** text cell height. */
    static int cellHeight = 2;
    /** bounds of the board. */
    Rectangle boundary;
    /** touch point. */
    private Vector2 touchPoint;
    /**
     * Tile images for normal and selected cells, chosen in the constructor from one of five themes
     * by Settings.colors.
     */
    private Drawable cellDrawable;
    private Drawable cellSelectedDrawable;

    /**
     * Create the game scene.
     * @param g the game to draw to.
     */
    public GameScreen(final Game g) {
        super(g);
        // Must run before the circles and boundary are built, because they read the static
        // cellWidth and cellHeight it sets.
        computeLayout();
        Activity activity = g.getActivity();
        Handler handler = g.getUiHandler();
        board = new WordSearchGame(activity, handler, BoggleConfig.levelsMode);
        cells = new Circle[BoggleConfig.defaultGridSize][BoggleConfig.defaultGridSize];
        for (int x = 0; x < BoggleConfig.defaultGridSize; x++) {
            for (int y = 0; y < BoggleConfig.defaultGridSize; y++) {
                // Circles are indexed [column][row] and centred on the drawn tiles, which sit half
                // a cell below the top. Example with 100-pixel cells: cell (1,2) is centred at x
                // 150, y 300 with radius 33, so touches near a tile's edge hit no circle.
                cells[x][y] = new Circle(x * cellWidth + cellWidth / 2, y * cellHeight + cellHeight / 2 + cellHeight / 2, cellWidth / 3);
            }
        }
        boundary = new Rectangle(cellHeight / 2, cellWidth * BoggleConfig.defaultGridSize, cellHeight * BoggleConfig.defaultGridSize + cellHeight / 2);
        // Each colour setting picks a matching pair of normal and selected tile images.
        if (Settings.colors == 1) {
            cellDrawable = AppState.tileTheme1;
            cellSelectedDrawable = AppState.selectedTileTheme1;
        } else if (Settings.colors == 2) {
            cellDrawable = AppState.tileTheme2;
            cellSelectedDrawable = AppState.selectedTileTheme2;
		} else if (Settings.colors == 3) {
            cellDrawable = AppState.tileTheme3;
            cellSelectedDrawable = AppState.selectedTileTheme3;
		} else if (Settings.colors == 4) {
            cellDrawable = AppState.tileTheme4;
            cellSelectedDrawable = AppState.selectedTileTheme4;
		} else if (Settings.colors == 5) {
            cellDrawable = AppState.tileTheme5;
            cellSelectedDrawable = AppState.selectedTileTheme5;
        }        
    }
    
    /**
     * Handle touch events of pause state.
     * @param touchEvents touch events.
     */
    private void handleTouch(final List touchEvents) {
        // Only touch-up events (type 1) are considered, and the first one that hits a button
        // returns, so later events in the same batch are ignored.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = (TouchEvent)touchEvents.get(i);
            if (event.type != 1) continue;
            // The x range excludes playX itself and includes the right edge.
            if (event.x <= MenuState.playX
                || event.x > MenuState.playX + MenuState.buttonWidth) continue;
            // This band matches the resume button drawn from playY - buttonHeight to playY.
            // The quit band starts one button height lower, leaving a gap between the two.
            if (event.y > MenuState.playY - MenuState.buttonHeight
                && event.y <= MenuState.playY) {
                // Resume: return to Running and call the timer's pause, the same step resume()
                // takes for PausedMSG.
                if (Settings.soundEnabled) {
                    AppState.clickSound.play();
                }
                this.state = GameState.Running;
                this.board.timer.pause();
                return;
            } else if (event.y > MenuState.playY + MenuState.buttonHeight
                       && event.y <= MenuState.playY + MenuState.buttonHeight * 2) {
                if (Settings.soundEnabled) {
                    AppState.clickSound.play();
                }
                // Quit finishes the host activity instead of changing the screen state.
                game.getActivity().finish();
                return;
            }
        }
    }
    
    /**
     * Compute the real layout size, width, and height scale for the board.
     */
    private void computeLayout() {
        screenWidth = game.getFileIO().getWidth();
        screenHeight = game.getFileIO().getHeight();
        
        // screenWidth * 2 / (2 * size) is just screenWidth / size, while the height is split into
        // size cells plus a half cell for the margin above the grid. Example with a 720x1280
        // screen and a grid size of 4: width 180, height 2560 / 9 = 284.
        cellWidth = screenWidth * 2 / (2 * BoggleConfig.defaultGridSize);
        cellHeight = screenHeight * 2 / (2 * BoggleConfig.defaultGridSize + 1);
        // Taking the smaller size keeps cells square and the grid inside both dimensions; in the
        // example both become 180. update calls this every frame, but the circles and boundary are
        // only built in the constructor, so they keep the sizes from construction.
        if (cellWidth < cellHeight) {
            cellHeight = cellWidth;
        } else {
            cellWidth = cellHeight;
        }
    }

    /**
     * Tests whether a point lies inside a circle.
     */
    private static boolean overlapsCircle(final Circle circle, final Vector2 point) {
        if (circle == null) {
            return false;
        }
        // Offsets and the distance are truncated to int before comparing, so a point at dx 3, dy 4
        // is at distance 5 and counts when the radius is at least 5.
        int dx = (int) (point.x - circle.center.x);
        int dy = (int) (point.y - circle.center.y);
        return (int) Math.sqrt(dy * dy + dx * dx) <= circle.radius;
    }

    /**
     * Tests whether a point lies inside a rectangle.
     */
    private static boolean overlapsRectangle(final Rectangle rect, final Vector2 point) {
        // All four edges are inclusive, so a point exactly on the border counts as inside.
        return rect.lowerLeft.x <= point.x && rect.lowerLeft.x + rect.width >= point.x
            && rect.lowerLeft.y <= point.y && rect.height + rect.lowerLeft.y >= point.y;
    }
    
    /**
     * Draw the letter board, found words, and the current word.
     */
    private void drawBoard() {
        // Three passes: tile images, then letters on top, then the current or last word above the
        // grid.
        FileIO g = game.getFileIO();
        int n = 0;
	    int len = board.cells.length;
	    for (n = 0; n < len; n++) {
            LetterCell cell = board.cells[n];
            // Cells whose symbol is '[' are neither drawn here nor accepted as touch targets in
            // update.
            if (cell.symbol != '[') {
                // A visited flag of 1 marks a cell on the current path and selects the highlighted
                // tile image.
                if (board.visited[n] == 1) {
                    g.drawImage(
                        cellSelectedDrawable, 
                        cell.column * cellWidth, 
                        cellHeight / 2 + cell.row * cellHeight, 
                        cellWidth, 
                        cellHeight);
                } else {
                    g.drawImage(cellDrawable, 
                        cell.column * cellWidth, 
                        cellHeight / 2 + cell.row * cellHeight, 
                        cellWidth, 
                        cellHeight);
                }
            }
        }
	    g = game.getFileIO();
	    n = 0;
	    len = board.cells.length;
        for(n = 0; n < len; n++) {
            LetterCell cell = board.cells[n];
            if (cell.symbol != '[') {
                // The letter is centred horizontally on its tile and placed at the tile's top
                // edge, sized from the cell height.
                g.drawText("" + cell.symbol,
                    cellWidth / 2 + cell.column * cellWidth,
                    (int)(cellHeight / 2 + cell.row * cellHeight),
                    Color.WHITE,
                    (int)(cellHeight * 0.58),
                    cellHeight);
            }
        }

	    g = game.getFileIO();
	    // While highlightTimer is positive the last submitted word is shown lower, at 80 scaled
	    // units, with the timer halved as an extra argument; otherwise the word being built is
	    // shown at 70.
	    if(WordSearchGame.highlightTimer > 0) {
            g.drawText("" + board.lastWord, (int)(cellHeight / 2 + 2 * MenuState.scaleY), (int)(80.0f * MenuState.scaleY), WordSearchGame.highlightTimer / 2.0f);
        } else {
            g.drawText(board.getWord(), (int)(cellHeight / 2 + 2 * MenuState.scaleY), (int)(70.0f * MenuState.scaleY));
        }
    }

    @Override
    public void pause() {
        // Only a running game pauses, and the pause time is stored in the timer's startMillis.
        if(this.state == GameState.Running) {
            this.state = GameState.Paused;
            this.board.timer.startMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void resume() {
        // Only PausedMSG resumes here; a screen in Paused stays there until the resume button is
        // pressed in handleTouch.
        if(this.state == GameState.PausedMSG) {
            this.state = GameState.Running;
            this.board.timer.pause();
        }
    }

    @Override
    public void update(final float deltaTime) {
        // Events are taken and the input reset at the start, so each touch is handled in exactly
        // one update.
        List<TouchEvent> eventList = this.game.getInput().getTouchEvents();
        this.game.getInput().reset();
        computeLayout();
        
        // Any event, of any type and position, starts the game from Ready; the events are then
        // cleared so the starting touch is not also read as a board touch.
        if (this.state == GameState.Ready) {
            if(eventList.size() > 0) {
                eventList.clear();
                // A new timer per start, so no time carries over from an earlier round.
                board.timer = new GameTimer();

                // The levels game runs two-minute rounds; otherwise the length in minutes is
                // BoggleConfig.gameMinutes.
                if(BoggleConfig.levelsMode) {
                    board.timer.setDurationMinutes(2);
                } else {
                    board.timer.setDurationMinutes(BoggleConfig.gameMinutes);
                }

                this.state = GameState.Running;
                board.timer.startMillis = System.currentTimeMillis();

                Message msg = this.game.getUiHandler().obtainMessage();
                // arg1 tags the message kind for the UI handler: 2 for the found-words line, 1 for
                // the status line, 5 for game over.
                msg.obj = "Trovate: 0" + '\n';
                msg.arg1 = 2;
                this.game.getUiHandler().sendMessage(msg);
                MessageHelper.sendResidue(this.game.getUiHandler(), this.board);
                MessageHelper.sendPlayerStats(this.game.getUiHandler(), this.board);

                if(!BoggleConfig.levelsMode) {
                    this.state = GameState.Running;
                }
                if (Settings.soundEnabled) {
                    AppState.clickSound.play();
                } 
            }
        }
        
        if (this.state == GameState.Running) {
            // refresh the remaining time
            GameTimer timer = board.timer;
            // Example: 83,500 ms left gives currentSeconds 23 and minutes 1, shown as 1:23.
            // seconds holds the last shown seconds, so secondChanged is true only on the frame
            // the seconds change.
            timer.remainingMillis = timer.endMillis - System.currentTimeMillis();
            timer.currentSeconds = (int) (timer.remainingMillis / 1000L % 60L);
            if (timer.currentSeconds != timer.seconds) {
                timer.seconds = timer.currentSeconds;
                timer.minutes = (int) (timer.remainingMillis / 60000L);
                timer.secondChanged = true;
            } else {
                timer.secondChanged = false;
            }
            Message msg = this.game.getUiHandler().obtainMessage();
            statusBuilder = new StringBuilder();
            statusBuilder.append(this.timeLabel)
                .append(this.board.timer.minutes).append(':');
            // Seconds below 10 get a leading zero, so 65 seconds left shows as 1:05.
            if (this.board.timer.seconds < 10) {
                statusBuilder.append('0');
            }
            this.statusBuilder.append(this.board.timer.seconds)
                .append(this.separator);
            if (BoggleConfig.levelsMode) {
                statusBuilder.append("Livello: ").append(this.board.level).append(this.separator);
            }
            // Example line outside levels mode: "Tempo: 1:05   Punti: 12 su 40".
            statusBuilder.append(this.scoreLabel)
                .append(this.board.score)
                .append(" su ")
                .append(this.board.solutionCount);
            msg.obj = statusBuilder.toString();
            msg.arg1 = 1;
            this.game.getUiHandler().sendMessage(msg);
            
            int len = eventList.size();
            for(int i = 0; i < len; i++) {
                TouchEvent event = (TouchEvent)eventList.get(i);
                
                // Each event is hit-tested on its own, and clearTouch first drops the touched cell
                // from the previous event.
                this.touchPoint = new Vector2();
                this.touchPoint.set((float)event.x, (float)event.y);
                
                board.clearTouch();
                int x = 0;
                int y = 0;

                // Setting x to the grid size before break also ends the outer loop, so only the
                // first circle hit is used; letters is row-major, index x + size * y.
                for(x = 0; x < BoggleConfig.defaultGridSize; x++) {
                    for(y = 0; y < BoggleConfig.defaultGridSize; y++) {
                        if(overlapsCircle(cells[x][y], this.touchPoint) && board.letters[x + BoggleConfig.defaultGridSize * y] != '[') {
                            board.setTouch(x, y);
                            x = BoggleConfig.defaultGridSize;
                            break;
                        }
                    }
                }
                // found tells whether the touch is inside the board's bounding rectangle, whether
                // or not it hit a cell.
                boolean found = overlapsRectangle(this.boundary, this.touchPoint);

                if(!found) {
                    // A touch outside the board submits an existing path whatever the event type,
                    // so dragging off the grid ends the word.
                    if (this.board.pathIndex >= 0) {
                        if (board.submitWord()) {
                            MessageHelper.sendFoundSummary(game.getUiHandler(), board);
                            MessageHelper.sendResidue(game.getUiHandler(), board);
                            MessageHelper.sendPlayerStats(game.getUiHandler(), board);
                            this.game.getVibrator().vibrate(80);
                        }
                    }
                } else {
                    if (!board.touched) {
                        // Inside the board but between cells, only a touch-up with a path submits;
                        // every other such event is skipped.
                        if(this.board.pathIndex < 0 || event.type != 1/*TouchEvent.TOUCH_UP*/) {
                            continue;
                        }
                        if (board.submitWord()) {
                            MessageHelper.sendFoundSummary(game.getUiHandler(), board);
                            MessageHelper.sendResidue(game.getUiHandler(), board);
                            MessageHelper.sendPlayerStats(game.getUiHandler(), board);
                            this.game.getVibrator().vibrate(80);
                        }
                    }
                    // A drag to a new cell restarts the path at it when isAdjacent is false,
                    // extends the path when isNotInPath is true, and otherwise calls
                    // removeLastCell.
                    if(event.type == 2/*TouchEvent.TOUCH_DRAGGED*/) {
                        if(board.hasMoved()) {
                            if(!board.isAdjacent()) {
                                board.clearPath();
                                board.addToPath();
                            } else {
                                if(board.isNotInPath()) {
                                    board.addToPath();
                                } else {
                                    board.removeLastCell();
                                }
                            }
                        }
                    }
                    else if(event.type == 0/*TouchEvent.TOUCH_DOWN*/) {
                        // Touch-down always starts a new path at the touched cell.
                        board.clearPath();
                        board.addToPath();
                    } else if(event.type == 1/*TouchEvent.TOUCH_UP*/) {
                        // On a touch-up the word is submitted; an accepted word updates the found
                        // summary, residue and stats and vibrates for 80 ms.
                        if (board.submitWord()) {
                            MessageHelper.sendFoundSummary(game.getUiHandler(), board);
                            MessageHelper.sendResidue(game.getUiHandler(), board);
                            MessageHelper.sendPlayerStats(game.getUiHandler(), board);
                            this.game.getVibrator().vibrate(80);
                        }
                    }
                }
            }
            
            // board.update runs after all touches of this frame are applied.
            board.update(deltaTime);

            if(BoggleConfig.levelsMode) {
                // In levels mode, when every word is found or pending, letters are placed until
                // the word total differs from foundCount or the grid is full, which ends the game.
                // Each placement resets the round to two minutes, found words move into
                // pendingCount and the level goes up by one.
                if(board.totalWords == board.foundCount + board.pendingCount) {
                    do {
                        if (board.placedTiles == BoggleConfig.defaultGridSize
                            * BoggleConfig.defaultGridSize) {
                            board.gameState = 2;
                            break;
                        }
                        board.placeLetter(game.getUiHandler());
                        board.timer.setDurationMinutes(2);
                    } while (board.totalWords == board.foundCount);
                    board.pendingCount += board.foundCount;
                    board.foundCount = 0;
                    board.level++;
                    MessageHelper.sendPlayerStats(game.getUiHandler(), board);
                    MessageHelper.sendResidue(game.getUiHandler(), board);
                }
            } else if (board.totalWords - board.foundCount == 0) {
                board.gameState = 2;
            }

            if(board.gameState == 2) {
                // The path and last word are cleared before the final word list is sent, so the
                // board drawn after game over shows no selection.
                board.clearPath();
                board.lastWord = "";
                MessageHelper.sendWordList(game.getUiHandler(), board);
                Handler handler = game.getUiHandler();
                Message gameOverMsg = handler.obtainMessage();
                gameOverMsg.arg1 = 5;
                handler.sendMessage(gameOverMsg);
                this.state = GameState.GameOver;
                this.score = board.score;
                // scores[4] is the fifth entry of the table; a score equal to it is also reported
                // as a new high score.
                if (this.score >= HighScores.scores[4]) {
                    this.scoreMessage = "new highscore: " + this.score;
                } else {
                    this.scoreMessage = "score: " + this.score;
                }
                HighScores.addScore(this.score);
                HighScores.saveScores(this.game.getFileIO());
            }

        }
        // Checked after the Running block, so a pause that arrived through pause() is handled in
        // the next update.
        if (this.state == GameState.Paused) {
            handleTouch(eventList);
        }
        if(this.state == GameState.GameOver) {
            // After game over, touches are discarded so they are not kept for later.
            eventList.size();
            eventList.clear();
        }
    }
    @Override
    public void draw() {
        // The background is scaled to the whole render view before any state-specific drawing.
        FileIO g = this.game.getFileIO();
        g.drawImage(
            AppState.background, 0, 0, 
            this.game.getRenderView().getWidth(), 
            this.game.getRenderView().getHeight());
        // The ready image covers both button slots, twice the button height.
        if(this.state == GameState.Ready) {
            g = this.game.getFileIO();
            g.drawImage(AppState.readyImage, 
                MenuState.playX, 
                MenuState.playY - MenuState.buttonHeight, 
                MenuState.buttonWidth, 
                MenuState.buttonHeight*2);
        }
        // The board stays visible in PausedMSG, unlike Paused, which shows only the buttons.
        if(this.state == GameState.Running || this.state == GameState.PausedMSG) {
            drawBoard();
        }
        if(this.state == GameState.Paused) {
            g.drawImage(AppState.resumeButton, 
                MenuState.playX, 
                MenuState.playY - MenuState.buttonHeight, 
                MenuState.buttonWidth, 
                MenuState.buttonHeight);
            g.drawImage(AppState.quitButton, 
                MenuState.playX, 
                MenuState.playY + MenuState.buttonHeight, 
                MenuState.buttonWidth, 
                MenuState.buttonHeight);

        }
        // The finished board is still drawn after game over.
        if(this.state == GameState.GameOver) {
            drawBoard();
        }
    }
}
