/*
 * Holds one word-search round and its rules. The constructor fills the board either all at once
 * from WordLoader.loadLetters or, in levels mode, one tile at a time with placeLetter; each fill
 * rebuilds the LetterCell grid and asks WordLoader for the words it contains. During play,
 * setTouch records a grid coordinate, addToPath appends it to the traced path and word,
 * removeLastCell and clearPath undo, and submitWord checks the word against
 * WordLoader.paroleTrovate, scores it and resets touch and path. update counts down the shared
 * highlight timer and ends the round when the timer reaches zero.
 */
package com.zalbevio.cercaleparole;

import static com.zalbevio.game.BoggleConfig.defaultGridSize;
import static com.zalbevio.game.BoggleConfig.dice4x4;
import static com.zalbevio.game.BoggleConfig.dice5x5;

import android.content.Context;
import android.os.Handler;

import com.zalbevio.cercaleparole.cubiera.LetterCell;
import com.zalbevio.game.GameTimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * State of one round: board letters and cells, the touch path being traced, found words and score.
 * timer, context and random are transient, so serialization skips them.
 */
public final class WordSearchGame implements Serializable {
  public transient GameTimer timer;
  private transient Context context;
  public int level;
  public int solutionCount;
  public int totalWords;
  /**
   * Counts of available words by length: indices 0 to 5 hold lengths 3, 4, 5, 6, 7 and above 7,
   * and shorter words are not counted. foundLengthCounts uses the same indices for found words.
   */
  public int[] wordLengthCounts = new int[10];
  public int[] foundLengthCounts = new int[10];

  /**
   * Board letters in row-major order at index y*defaultGridSize+x; in levels mode '[' marks an
   * empty cell.
   */
  public char[] letters;

  /**
   * Cell indices of the traced path in order, with valid entries 0 to pathIndex; visited holds 1
   * for each cell on the path.
   */
  int[] path;
  public int[] visited;
  public LetterCell[] cells;

  // Touches
  public boolean touched;
  /**
   * Grid coordinates of the latest touch, or -1 after clearTouch.
   */
  int touchX;
  int touchY;
  
  public String[] foundWordList;
  public String lastWord;
  public int foundCount;
  /**
   * Entries 0 to foundCount+pendingCount-1 of foundWordList are in use and are searched by
   * isAlreadyFound.
   */
  public int pendingCount;
  public String foundWordsText;

  public int hints;
  public int gameState;
  public int score;
  
  /**
   * Coordinates of the last cell on the path, or -1 after clearPath.
   */
  int cursorX;
  int cursorY;
  /**
   * -1 when no cell is traced; otherwise the index of the last path entry, one less than the word
   * length.
   */
  public int pathIndex;
  /**
   * Static, so all instances share it; submitWord sets it to 2 and update counts it down to 0.
   */
  public static float highlightTimer;
  
  public final transient Random random;
  /**
   * Number of tiles placed so far in levels mode; placeLetter stops placing at defaultGridSize
   * squared.
   */
  public int placedTiles;
  /**
   * One string per tile in levels mode, of which only the first character is placed.
   */
  private ArrayList tileStrings;
  
  String currentWord;
  
  public WordSearchGame(Context context, Handler handler, boolean levelsMode){
    this.context = context;
    // Replaced in both branches below before it is used.
    letters = new char[]{'H','T','T','R','A','S','N','R','G','Z','T','E','F','E','O','A'};
    path = new int[defaultGridSize*defaultGridSize];
    visited = new int[defaultGridSize*defaultGridSize];
    cells = new LetterCell[defaultGridSize*defaultGridSize];
    foundWordList = new String[300];
    foundWordsText = null;
    foundCount = 0;
    pendingCount = 0;
    placedTiles = 0;
    level = 1;
    currentWord = "";
    random = new Random();
    
    // A normal game loads a full board. A levels game starts from an empty board and places letters
    // until at least one word can be found.
    if(!levelsMode)
      initNewGame(handler);
    else {
      letters = WordLoader.loadLetters(defaultGridSize, context).toCharArray();
      
      initBoard();
      
      // Each call places at most one tile and recomputes totalWords from the new board.
      while(totalWords == 0)
        placeLetter(handler);
    }

    pathIndex = -1;
    highlightTimer = 0;

    hints = 0;
    score = 0;
    gameState = 0;
  }
  
  /**
   * Adds one string per entry of dice4x4 or dice5x5, chosen by defaultGridSize, each being
   * letters[i] repeated six times: if letters starts with 'R', entry 0 is "RRRRRR". letters must
   * hold at least that many characters.
   */
  private void fillWordList(ArrayList list){
    if(defaultGridSize == 4)
      for(int i = 0; i < dice4x4.length; i++)
        list.add(""+letters[i]+letters[i]+letters[i]+letters[i]+letters[i]+letters[i]);
    else
      for(int i = 0; i < dice5x5.length; i++)
        list.add(""+letters[i]+letters[i]+letters[i]+letters[i]+letters[i]+letters[i]);
  }
  
  private void initNewGame(Handler handler){
    letters =  new char[defaultGridSize*defaultGridSize];
    
    letters = WordLoader.loadLetters(defaultGridSize, context).toCharArray();
    
    ArrayList list = new ArrayList();
    
    fillWordList(list);

      for(int x = 0; x < defaultGridSize; x++){
        for(int y = 0; y < defaultGridSize; y++){
          // Cells are stored row-major with x as the column: on a 4x4 board, x=1, y=2 lands at
          // 2*4+1 = 9.
          LetterCell c = new LetterCell(x, y, letters[defaultGridSize*y+x]);
              
          cells[defaultGridSize*y+x] = c;
        }
      }
      
    // loadWords fills WordLoader.paroleTrovate, which totalWords and the length counts read next.
    solutionCount = WordLoader.loadWords(boardLetters(), handler);
    
    totalWords = WordLoader.paroleTrovate.size();
    
    for(String s : (ArrayList<String>)WordLoader.paroleTrovate)
      if(s.length() == 3)
        wordLengthCounts[0]++;
      else if(s.length() == 4)
        wordLengthCounts[1]++;
      else if(s.length() == 5)
        wordLengthCounts[2]++;
      else if(s.length() == 6)
        wordLengthCounts[3]++;
      else if(s.length() == 7)
        wordLengthCounts[4]++;
      else if(s.length() > 7)
        wordLengthCounts[5]++;
  }
  
  /**
   * fillWordList runs while letters still holds the loaded letters, so tile i keeps letter i; only
   * afterwards is every cell set to the empty marker '['.
   */
  private void initBoard(){
    tileStrings = new ArrayList();
    
    fillWordList(tileStrings);

      letters =  new char[defaultGridSize*defaultGridSize];
      
      for(int i = 0; i < defaultGridSize*defaultGridSize; i++)
        letters[i] = '[';
  }

  /**
   * Joins cell symbols in index order, skipping null cells, and uppercases the result; empty
   * levels-mode cells contribute '['.
   */
  private String boardLetters(){
    String s = "";
    for(int i = 0; i < cells.length; i++)
        if(cells[i] != null)
          s+=cells[i].symbol;
    return s.toUpperCase();
  }

  /**
   * pathIndex starts at -1, so the first call writes path[0]. Nothing here checks adjacency or
   * repeats; isAdjacent and isNotInPath test those against the same cursor and touch. More than
   * defaultGridSize squared calls without a clearPath would run past the end of path.
   */
  public final void addToPath(){
    pathIndex++;

    // update cursor
    cursorX = touchX;
    cursorY = touchY;

    // touch and update path
    path[pathIndex] = touchX + touchY*defaultGridSize;
    visited[touchX + touchY*defaultGridSize] = 1;
    
    currentWord += cells[path[pathIndex]].symbol;
  }
  
  public final void update(float deltaTime){
    if(highlightTimer > 0)
      highlightTimer -= deltaTime;
    if(highlightTimer < 0)
      highlightTimer = 0;
    
    // timer is transient and never set by the constructor, so it has to be assigned, including
    // after deserialization, before update runs.
    if(timer.minutes == 0 && timer.seconds == 0)
      gameState = 2;
  }

  public final void setTouch(int x, int y){
    touched = true;
    touchX = x;
    touchY = y;
  }
  
  /**
   * Places at most one tile, then always rebuilds the cells and reruns the word search, even when
   * nothing new was placed.
   */
  public final void placeLetter(Handler handler){
    boolean extended = false;
    
    if(tileStrings.size() > 0 && placedTiles < defaultGridSize*defaultGridSize){
      // k is incremented before use and wraps to 0, so the scan starts one past the random cell
      // and moves around in a circle: on 4x4, nextInt giving 15 makes k 16, which wraps to 0.
      int k = random.nextInt(defaultGridSize*defaultGridSize);
       
      // walk from a random cell to the next empty one touching a placed letter
      while(true){
        k++;
        if(k == defaultGridSize*defaultGridSize)
          k = 0;
         
        if(letters[k] == '['){
          // i is the column and j the row; the bounds on i and j stop k+1 and k-1 from wrapping
          // into the next or previous row. For k=5 on 4x4, i=1 and j=1, and the neighbours checked
          // are 6, 4, 9 and 1.
          int i = k%defaultGridSize;
          int j = k/defaultGridSize;
          extended = (i < defaultGridSize-1 && letters[k+1] != '[')
          || (i > 0 && letters[k-1] != '[')
          || (j < defaultGridSize-1 && letters[k+defaultGridSize] != '[')
          || (j > 0 && letters[k-defaultGridSize] != '[');
          
          // The first tile may go anywhere; later tiles go only beside a placed one, so the
          // letters grow as one connected group.
          if(extended || placedTiles == 0){
            placedTiles++;
            char c = ((String)tileStrings.get(k)).charAt(0);
            letters[k] = c;
            break;
          }
        }
      }
    }
      
      for(int x = 0; x < defaultGridSize; x++)
        for(int y = 0; y < defaultGridSize; y++){
          LetterCell c = new LetterCell(x, y, letters[defaultGridSize*y+x]);
          cells[defaultGridSize*y+x] = c;
        }
        
    solutionCount = WordLoader.loadWords(boardLetters(), handler);
    
    totalWords = WordLoader.paroleTrovate.size();
    
    // Reset here because placeLetter runs repeatedly; without it the counts would accumulate
    // across calls.
    wordLengthCounts = new int[10];
    for(String s : (ArrayList<String>)WordLoader.paroleTrovate)
      if(s.length() == 3)
        wordLengthCounts[0]++;
      else if(s.length() == 4)
        wordLengthCounts[1]++;
      else if(s.length() == 5)
        wordLengthCounts[2]++;
      else if(s.length() == 6)
        wordLengthCounts[3]++;
      else if(s.length() == 7)
        wordLengthCounts[4]++;
      else if(s.length() > 7)
        wordLengthCounts[5]++;
  }

  public final boolean isAlreadyFound(String s){
    boolean alreadyFound = false;
    // Compares exactly, case included, against the stored words.
    for(int i = 0; i < foundCount+pendingCount; i++)
      if(s.equals(foundWordList[i])){
        alreadyFound = true;
        break;
      }

    return alreadyFound;
  }

  /**
   * Requires pathIndex above 0, so this never removes the first cell of a path; only clearPath
   * drops it.
   */
  public final void removeLastCell(){
    if(pathIndex > 0){
      visited[path[pathIndex]] = 0;
      path[pathIndex] = 0;
      pathIndex--;

      currentWord = currentWord.substring(0, currentWord.length()-1);
      if(pathIndex >= 0){
        // Turns the previous cell index back into coordinates: index 9 on a 4x4 board gives x=1,
        // y=2.
        cursorX = path[pathIndex]%defaultGridSize;
        cursorY = path[pathIndex]/defaultGridSize;
      }
    }
  }

  public final void clearPath(){
    cursorX = -1;
    cursorY = -1;
    pathIndex = -1;
    // The fresh arrays zero every path entry and visited flag.
    path = new int[defaultGridSize*defaultGridSize];
    visited = new int[defaultGridSize*defaultGridSize];
    currentWord = "";
  }

  public final void clearTouch(){
    touched = false;
    touchX = -1;
    touchY = -1;
  }

  public final boolean hasMoved(){
    return cursorX != touchX || cursorY != touchY;
  }

  /**
   * True when the touch is within one cell in both directions, diagonals and the cursor's own cell
   * included: from (1,1), (2,0) passes and (3,1) fails.
   */
  public final boolean isAdjacent(){
    return touchX <= cursorX + 1 && touchX >= cursorX - 1
        && touchY <= cursorY + 1 && touchY >= cursorY - 1;
  }

  public final boolean isNotInPath(){
    boolean notInPath = true;
    // Checks path entries 0 to pathIndex-1 only, so the last traced cell never counts as being in
    // the path; with an empty or one-cell path the method returns true.
    for(int i = 0; i < pathIndex; i++){
      int ind = touchX + touchY*defaultGridSize;
      if(path[i] == ind){
        notInPath = false;
        break;
      }
    }
    return notInPath;
  }

  public final String getWord(){
    return currentWord;
  }
  
  public final boolean submitWord(){
    boolean pushToPending = true;

        // A word needs at least 3 letters, must be in paroleTrovate (uppercase), and must not be
        // found already. foundWordList holds 300 entries.
        if(currentWord.length() > 2
        && WordLoader.paroleTrovate.contains(currentWord.toUpperCase())
        && !isAlreadyFound(currentWord)){
          // currentWord is stored in its original case, while the dictionary test above uses the
          // uppercase form.
          foundWordList[foundCount+pendingCount] = currentWord;
          lastWord = currentWord;
          if(foundWordsText == null)
            foundWordsText = currentWord;
          else
            foundWordsText += "-"+currentWord;
            
          foundCount++;
          highlightTimer = 2;

          // pathIndex is the word length minus one: 4 letters give pathIndex 3, scoring 2 and
          // counting in foundLengthCounts[1]; 8 or more letters score 9.
          if(pathIndex > 6){
            score+=9;
            foundLengthCounts[5]++;
          }
          else if(pathIndex > 5){
            score+=7;
            foundLengthCounts[4]++;
          }
          else if(pathIndex > 4){
            score+=4;
            foundLengthCounts[3]++;
          }
          else if(pathIndex > 3){
            score+=3;
            foundLengthCounts[2]++;
          }
          else if(pathIndex > 2){
            score+=2;
            foundLengthCounts[1]++;
          }
          else if(pathIndex > 1){
            score+=1;
            foundLengthCounts[0]++;
          }

        } else
          pushToPending = false;

      // Touch and path are reset whether or not the word was accepted; the return value is true
      // only for an accepted word.
      clearTouch();
      clearPath();
      return pushToPending;
  }
  
  @Override
  public String toString(){
    return currentWord;
  }
}
