/*
 * Runs a twelve-question date-guessing game. Each question shows a historical event fetched
 * through DataHelper, the player sets a date on the sliders, and the OK handler scores the guess
 * and switches to a correction layout. The Suivant handler then either inflates the question
 * layout again and loads the next event, or, once compteurEvents reaches maxEvents, shows the end
 * layout, whose button leads to quitter and the best-score check. Score, progress, the event
 * counter, the current event and layoutReponse are static, so they outlive a recreated activity,
 * and EcranAccueil.entrainementBegun decides in onCreate whether a game resumes or restarts. Each
 * layout switch fetches every view again, rebinds the buttons and reapplies the light-background
 * preference.
 */
package com.selravik.historia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolnoTra.SliderContainer;
import com.garretor.ChoixCompetition;
import com.garretor.EcranAccueil;
import com.zenrira.BestScore;
import com.zenrira.RentrerBestScores;
import com.norbenix.HistoricEvent;
import com.torvavex.historia.R;
import com.sql.DataHelper;
import com.utilitaires.Utile;

import java.util.Date;
import java.util.LinkedList;
import java.util.Random;

/**
 * Needed because the OK handler reads the slider date through the deprecated Date getters getYear,
 * getMonth and getDate.
 */
@SuppressWarnings("deprecation")
public class Historia extends Activity {

	/**
	 * Last event loaded by updateEvent; static so that onCreate can show the same question again,
	 * rather than draw a new one, when the activity is rebuilt mid-question.
	 */
	private static HistoricEvent eventPetitMalin;
	
	/**
	 * Progress-bar value, raised by incrementProgress for each event; static so the bar keeps its
	 * position across activity instances, and reset only when a new game starts.
	 */
	private static int mProgressStatus;
	/**
	 * Number of events shown so far in this game; the Suivant handler ends the game once it
	 * reaches maxEvents.
	 */
	private static int compteurEvents;
	
	static final int maxEvents = 12; //nombre total d'evenements demandes
	
	private int resultDay;
	private int resultMonth;
	private int resultYear;
	private int day;
	private int month;
	private int year;
	
	/**
	 * True while the question layout is on screen and false while the correction is shown;
	 * onCreate reshows eventPetitMalin only when it is true.
	 */
	private static boolean layoutReponse = true;
	
	/**
	 * The maxEvents event ids drawn for this instance, read in order by findRandomEvent.
	 */
	private int[] idSelectionnees;
	private DataHelper datahelper;
	
	private String title;
	private String description;
	private int difficulte;
	private String wikipedia;
	/**
	 * Running total for the game; public and static so it survives activity recreation, and
	 * quitter hands it to RentrerBestScores.
	 */
	public static int score;
	/**
	 * Index of the next entry of idSelectionnees to load; it starts at zero in each new instance.
	 */
	private int progress;
	/**
	 * Lowest score the new score must beat, set by updateBestScores only when ten or more best
	 * scores exist.
	 */
	private int badscore;
	
	/**
	 * Set when the end layout is reached; it lets the back key close the activity whatever the
	 * progress.
	 */
	private boolean fini;
	private WebView mDescription;
	private String scoreText = "Score: 0";
    private TextView mDateReponseDisplay;
    private TextView mReponseDisplay;
    private TextView mScoreDisplay;
    private TextView mHintDisplay;
    private ProgressBar mProgress;
    private String moisEnToutesLettres;
    private String moisReponduEnToutesLettres;
    
    private String txtToDisplay;
    
    private TextView mEventDisplay;
    

	/**
	 * With twelve events the bar climbs in steps of eight and ends at 96.
	 */
	private int incrementProgress = 8;
	
	    SliderContainer sliders;
	    TextView dateDisplay;
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.historia);
		
		// The light background is a stored preference and has to be applied again after every
		// setContentView, as the handlers below do.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		Boolean backgroundClair = settings.getBoolean(BACKGROUND, false);
		
		if (backgroundClair) {
		    RelativeLayout layout = findViewById(R.id.relative);
		    layout.setBackgroundResource(R.drawable.background_gen_fondclair);
		    }
		
		fini = false;
				
        // Watch for button clicks.
        Button okButton = findViewById(R.id.solnoTraOkButton);
        okButton.setOnClickListener(okButtonClickListener);
        
        sliders = findViewById(R.id.solnoTraContainerHistoria);
        mEventDisplay = findViewById(R.id.title);
        mHintDisplay = findViewById(R.id.hint);
        mScoreDisplay = findViewById(R.id.score);
        mProgress = findViewById(R.id.progress);
        mProgress.setProgress(mProgressStatus);
        
        // A game already in progress (shared flag set) keeps its score and counters; otherwise all
        // the static game state is reset and the flag is raised.
        boolean petitMalin = true;
    	if (!EcranAccueil.entrainementBegun) {
    		petitMalin = false;
        	compteurEvents = 0;
        	EcranAccueil.entrainementBegun = true;
        	score =0;
        	mProgressStatus =0;
    	}
        
        scoreText = "Score: " + score;
        mScoreDisplay.setText(scoreText);
        
        
        	
        	datahelper = new DataHelper(this);
            // The id pool comes from DataHelper.giveeventid; the maxEvents ids for this game are
            // drawn from it below.
            int[] list= Utile.toIntArray(datahelper.giveeventid(maxEvents));
            
                        
            idSelectionnees = new int[maxEvents];
            
            
            // Filling with -1 makes the while loop below run at least once for each slot.
            for (int i = 0; i<maxEvents; i++)
			{
            	idSelectionnees[i] = -1;
            }
            

            // Tirage sans remise : un id deja pris est remplace par -1
            for ( int i = 0 ; i < maxEvents ; i ++)
            {
                int x = -1;
                // The draw retries until it lands on a pool entry other than -1, so the pool must
                // hold at least maxEvents such entries or this loop never ends; an empty pool
                // makes list[0] throw.
                while (idSelectionnees[i] == -1)
                {
                    x = (int) (Math.random() * list.length);
                    idSelectionnees[i] = list[x];
                    
                }
                list[x] = -1;
            }
            // When resuming on the question layout, the saved event is redisplayed without
            // advancing the counters; in every other case, including a rebuild while the
            // correction was showing, a fresh event is loaded and progress advances.
            if (petitMalin && layoutReponse)
            	updateEventPetitMalin();
            else
            	updateEvent(); 
            
            // One star always, a second for difficulty above 1 and a third above 2; difficulte is
            // only valid after the event load above.
            ImageView etoile1 = findViewById(R.id.etoile1);
                    etoile1.setImageResource(R.drawable.etoile);
                    
            if (difficulte > 1) {
              ImageView etoile2 = findViewById(R.id.etoile2);
                    etoile2.setImageResource(R.drawable.etoile);
            if (difficulte > 2) {
              ImageView etoile3 = findViewById(R.id.etoile3);
                    etoile3.setImageResource(R.drawable.etoile);
            }}
            
            // Marks the question layout as current, even when the activity was rebuilt while the
            // correction was showing.
            layoutReponse = true;
	}
	
		
    public static final String BACKGROUND = "TypeBackground";
	public static final String PREFS_NAME = "MyPrefsFile";
    
    /**
     * Scores the guess, picks a feedback phrase and replaces the screen with the correction
     * layout.
     */
    private View.OnClickListener okButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        
        	int Sage = 0;
        	
        	Date d = sliders.getTime().getTime();
        	
        	// Date.getYear counts from 1900 and getMonth from 0, so both are shifted to calendar
        	// values to compare with the event's year and 1-based month.
        	year = d.getYear()+1900;
        	month = d.getMonth()+1;
        	day = d.getDate();
        	
        	// Distance in approximate days, using 365-day years and 31-day months. Example:
        	// guessing 14 July 1790 for 14 July 1789 gives Sdif 365.
        	int Sannee = Math.abs(year - resultYear)*365;
        	int Smois = Math.abs(month - resultMonth)*31;
        	int Sjour = Math.abs(day - resultDay);
        	int Sdif = Sannee+Smois+Sjour;
        	
        	// Bonuses are 100 for the right year, 100 for the right day and month, and 800 more
        	// for an exact date, so an exact answer earns 1000 here.
        	if (Math.abs(year-resultYear)== 0) 
        		Sage+=100;
        	if ((Math.abs(month-resultMonth)== 0)&&(Math.abs(day-resultDay)== 0))    
        		Sage+=100;
        	if (Sdif == 0)
        		Sage = Sage + 800;
        	
        	// Sigma sets how slowly the closeness score decays. The branch depends on the guessed
        	// year, and the older-date branch starts higher: about 11.8 at Sdif 0, against about
        	// 3.72 in the other branch.
        	double Sigma;
        	if (year > 1788) 
        		Sigma = -0.0018018*((double)Sdif/365-1789)+0.5;
           	else
           		Sigma = -0.006048*((double)Sdif/365-300)+10;
        		
        	
        	// Closeness score of 1000 at Sdif 0, decaying exponentially with distance. Example:
        	// Sdif 365 with a guessed year after 1788 gives Sigma about 3.72, and
        	// round(1000·e^(−365/744)) ≈ 612.
        	int Sinstant = (int)Math.round(1000*Math.exp(-(double)Sdif/(200*Sigma)));
        	
        	int multcoeff = 2;
        	
        	// Difficulty 1, 2 or 3 multiplies the points by 1, 1.5 or 2. Continuing the example,
        	// 100 + 612 = 712 at difficulty 1, while an exact answer at difficulty 3 yields 2000 ×
        	// 2 = 4000.
        	int scoreGagne = (int)((Sage+Sinstant)*(1+((double)difficulte-1)/multcoeff));
        	
        	score += scoreGagne;
        	scoreText = "Score : " + score;
        	
        	String[] adjectifsParfait = {
        			"Parfait !", "Félicitations !", "Incroyable !", "Bravo !", "Unique !", 
        	     	   "Admirable !", "Extraordinaire !", "Incomparable !", "Merveilleux !", 
        	     	   "Remarquable !", "Idéal !", "Impeccable !", "Exemplaire !", "Magistral !", "Exactement !"
        	     	 };
        	
        	String[] adjectifsPresque = {
        			"Presque !", "Bien !", "Pas loin !", "Très correct !", "C'est presque ça !", 
					"Tout proche !", "C'est tout comme !", "Quasiment !", "C'est pratiquement ça !", 
					"Encore un effort !", "Allez !", "On y est presque !", "Quasiment !"
        	     	 };
        	
        	String[] adjectifsMoyen = {
        			"Pas mal !", "Pas trop loin !", "Ca vient !", "Respectable.","C'est presque juste.", 
					 "Très passable !", "C'est correct !", "C'est estimable !", "Honnête !",
					 "Encore imparfait !", "Convenable !", "Pas vraiment !", "On y arrive !"
        	     };
        	
        	String[] adjectifsMauvais = {
        			"Mhhh...", "C'est pas encore ça.", "Dommage !", "Pas du tout.", "Euh... non.", 
					 "C'est médiocre !", "Encore un essai ?", "Loin de là.", "C'est dommage.",
					 "Insuffisant.", "Il reste du travail.", "Inexact !", "Eh non !"
			     };
        	
        	Random randomGenerator = new Random();
        	int randomInt;
        
        	// The phrase tier is chosen in this order: exact date, then 1000 or more points, then
        	// 200 to 999, then anything lower.
        	if (Sdif == 0) {
				/* Genere un indice aleatoire entre 0 et adjectifsParfait.length */
			    randomInt = randomGenerator.nextInt(adjectifsParfait.length);
			    txtToDisplay = adjectifsParfait[randomInt];
			   } else {
			    	if(scoreGagne >= 1000) {
			    		randomInt = randomGenerator.nextInt(adjectifsPresque.length);
					    txtToDisplay = adjectifsPresque[randomInt];
			    	} else if(scoreGagne >= 200 && scoreGagne <= 999) {
			    		randomInt = randomGenerator.nextInt(adjectifsMoyen.length);
					    txtToDisplay = adjectifsMoyen[randomInt];
			    	} else {
			    		randomInt = randomGenerator.nextInt(adjectifsMauvais.length);
					    txtToDisplay = adjectifsMauvais[randomInt];
			    	}
			   }
        
        	// Inflating the correction layout discards the question views and their listeners, so
        	// each view is fetched again from the new layout.
        	setContentView(R.layout.correction);
        	// Tells a rebuilt activity that the current event has been answered, so its onCreate
        	// loads the next one.
        	layoutReponse = false;
        	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    		Boolean backgroundClair = settings.getBoolean(BACKGROUND, false);
    		
    		if (backgroundClair) {
    		    RelativeLayout layout = findViewById(R.id.relative);
    		    layout.setBackgroundResource(R.drawable.background_gen_fondclair);
    		    }
        	mEventDisplay = findViewById(R.id.title);
        	mEventDisplay.setText(title);
        	
        	ImageView etoile1 = findViewById(R.id.etoile1);
                    etoile1.setImageResource(R.drawable.etoile);
                    
            if (difficulte > 1) { ImageView etoile2 = findViewById(R.id.etoile2);
                    etoile2.setImageResource(R.drawable.etoile);
            if (difficulte > 2) { ImageView etoile3 = findViewById(R.id.etoile3);
                    etoile3.setImageResource(R.drawable.etoile);
            }}

            // Date attendue comme réponse
            moisEnToutesLettres = moisEnLettres(resultMonth); 
    		mDateReponseDisplay = findViewById(R.id.dateCorrection);
    		// Shows the expected date, for example 14 juillet 1789, with the month spelled out by
    		// moisEnLettres.
    		mDateReponseDisplay.setText(resultDay + " "+ moisEnToutesLettres+ " "+resultYear);
    		
            dateDisplay = findViewById(R.id.textView1);
            dateDisplay.setText(txtToDisplay + " " + "Vous gagnez "+scoreGagne+" points.");
        	
        	moisReponduEnToutesLettres = moisEnLettres(month);
    		mReponseDisplay = findViewById(R.id.reponse);
    		mReponseDisplay.setText("Vous avez répondu : " + day + " " +moisReponduEnToutesLettres+ " " +year+".");
    		
    		mScoreDisplay = findViewById(R.id.score);
        	mScoreDisplay.setText(scoreText);
            
            
    		mDescription = findViewById(R.id.description);
            // The event's description and its link are spliced into a small justified HTML page
            // for the WebView.
            String summary = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
					+ "<html><body><p align=\"justify\">"
					+ description
					+ "</p><p><a href=\""
					+ wikipedia
					+ "\">En savoir plus...</a></p></body></html>";
            // A transparent background lets the layout background show through the WebView.
            mDescription.setBackgroundColor(Color.TRANSPARENT); 
    		// With a null base URL the page is loaded straight from the string.
    		mDescription.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
    		
    		Button suivantButton = findViewById(R.id.suivantButton);
    		suivantButton.setOnClickListener(suivantButtonClickListener);
    		
    		mProgress = findViewById(R.id.progress);
    		// Progress was already advanced in updateEvent; this only redraws the bar in the new
    		// layout.
    		mProgress.setProgress(mProgressStatus);
    		
       	
        }
    };
    
        
    
    
        private View.OnClickListener endButtonClickListener = new View.OnClickListener() {
        	public void onClick(View v) {

            	//On n'autorise plus le clic once il a ete clique une fois
       		 	Button endButton = findViewById(R.id.endButton);
       		 	endButton.setOnClickListener(null);
       		 		
       		 	quitter();		
            	}   	
        };
                
	
	/**
	 * Either ends the game or returns to the question layout with the next event.
	 */
	private View.OnClickListener suivantButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            	// FIN DE PARTIE : DOUZE QUESTIONS
            	if (compteurEvents >= maxEvents)
            	{
            		// Clearing the shared flag makes the next onCreate start a fresh game with
            		// score and counters reset.
            		EcranAccueil.entrainementBegun = false;
            		fini = true;
            		ChoixCompetition.changerTexteButtonNouvellePartieEntrainement();
            		setContentView(R.layout.end);
            		layoutReponse = true;
            		
            		mScoreDisplay = findViewById(R.id.score);
                	mScoreDisplay.setText(scoreText);
            		
                	Button endButton = findViewById(R.id.endButton);
           	        endButton.setOnClickListener(endButtonClickListener);
           	        return;
            	}   	
            	// Each new question inflates the layout again, so the listener, view fields and
            	// background are set up again before updateEvent writes into them.
            	setContentView(R.layout.historia);
            	layoutReponse = true;
            	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        		Boolean backgroundClair = settings.getBoolean(BACKGROUND, false);
        			
        		
        			if (backgroundClair) {
        	        RelativeLayout layout = findViewById(R.id.relative);
        	        layout.setBackgroundResource(R.drawable.background_gen_fondclair);
        	        }
            	
            	Button okButton = findViewById(R.id.solnoTraOkButton);
                okButton.setOnClickListener(okButtonClickListener);
                
                
                
                sliders = findViewById(R.id.solnoTraContainerHistoria);
        	    mEventDisplay = findViewById(R.id.title);
        	    mHintDisplay = findViewById(R.id.hint);
        	    mScoreDisplay = findViewById(R.id.score);
        	    mProgress = findViewById(R.id.progress);
        	    // Must run after the views are fetched, because it writes into mEventDisplay,
        	    // mHintDisplay, mScoreDisplay and mProgress.
        	    updateEvent();
        	    
        	    ImageView etoile1 = findViewById(R.id.etoile1);
                    etoile1.setImageResource(R.drawable.etoile);
                    
                if (difficulte > 1) {
                  ImageView etoile2 = findViewById(R.id.etoile2);
                        etoile2.setImageResource(R.drawable.etoile);
                if (difficulte > 2) {
                  ImageView etoile3 = findViewById(R.id.etoile3);
                        etoile3.setImageResource(R.drawable.etoile);
                }}
                
        	}
    };
    
    /**
     * Calls deleteBestScore with each index from 0 to nbBestScor − 1; a count of zero or less
     * deletes nothing.
     */
    public void deleteAllBestScores(int nbBestScor) {
        for (int i = 0; i < nbBestScor; i++) {
            datahelper.deleteBestScore(i);
        }
    	}
    
    /**
     * The View parameter is unused, so quitter passes null.
     */
    public void endGame(View view) {
		finish();
    	}	
    
    /**
     * Loads the event for the next drawn id and advances progress; it works only while progress is
     * below maxEvents.
     */
    private HistoricEvent findRandomEvent() {
        int randomId = idSelectionnees[progress];
        HistoricEvent event = datahelper.selectEvents(randomId);
        progress++;
        return event;
    }
    
    /**
     * Maps 1 to 12 to French month names; any other number yields an empty string.
     */
    public String moisEnLettres (int moisEnChiffre)
    {
    	String moisConverti ="";
    	
    	switch (moisEnChiffre)
    	{
    		case (1) : moisConverti = "janvier";
    		break;
    		case (2) : moisConverti = "février";
    		break;
    		case (3) : moisConverti = "mars";
    		break;
    		case (4) : moisConverti = "avril";
    		break; 
    		case (5) : moisConverti = "mai";
    		break;
    		case (6) : moisConverti = "juin";
    		break; 
    		case (7) : moisConverti = "juillet";
    		break; 
    		case (8) : moisConverti = "août";
    		break; 
    		case (9) : moisConverti = "septembre";
    		break; 
    		case (10) : moisConverti = "octobre";
    		break;
    		case (11) : moisConverti = "novembre";
    		break; 
    		case (12) : moisConverti = "décembre";
    		break;
    		
    	}
    	return moisConverti;
    }	
    		
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back closes the activity only while progress is below 84 (100 minus two steps) or the
        // game is over. Example: after ten events the bar is at 80 and back closes; from the
        // eleventh event (88) the key does nothing until the end screen. It counts as handled
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
             if ((( mProgress.getProgress() < 100-(incrementProgress*2)) || (fini))){
             if (EcranAccueil.entrainementBegun){
            	 ChoixCompetition.changerTexteButtonEntrainement();
             }
             finish();
            }handled = true;
        }	else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
             // Menu always closes the activity, calling
             // ChoixCompetition.changerTexteButtonEntrainement first if a game is running.
             if (EcranAccueil.entrainementBegun){
            	 ChoixCompetition.changerTexteButtonEntrainement();
             }
             finish();
             handled = true;
        	}else {
        		handled = super.onKeyDown(keyCode, event);
        	}
        return handled;
        }
	
    public void quitter()
    {
    	// Index 0 says whether the score qualifies, and index 1 whether the table already holds
    	// ten or more entries.
    	boolean[] meilleurscorebool = updateBestScores();
    	boolean meilleursscoresremplis = meilleurscorebool[1];
		boolean meilleurscore = meilleurscorebool[0];
	            
		if(meilleurscore) {
			// The entry screen gets its data through static fields set before it starts, and this
			// activity finishes in both branches.
			RentrerBestScores.deja10meilleurscores = meilleursscoresremplis;
			RentrerBestScores.meilleurscore = score;
			RentrerBestScores.badscore = badscore;
			Intent intent = new Intent();
			intent.setClass(this, RentrerBestScores.class);
			startActivity(intent);
			endGame(null);
			} else {           	     
				endGame(null);
			}
        
    }
    
    /**
     * With fewer than ten stored scores any score qualifies; otherwise it must strictly beat the
     * last entry returned, so a tie does not qualify.
     */
    public boolean[] updateBestScores() {
            LinkedList<BestScore> bestScores = datahelper.selectBestScores();
            boolean[] result = new boolean[2];
            
            result[1] = (bestScores.size()>=10);
            if (result[1]) {
            BestScore lastbest = bestScores.getLast();
            badscore = lastbest.score;
                 
            if (score > badscore) {
                result[0] = true;
            }
            } else {
                result[0] = true;
            }
            return result;
    }
    
    
    /**
     * Loads the next drawn event and keeps it in eventPetitMalin for a rebuilt activity, then
     * fills the question views. It also advances compteurEvents and the shared progress by one
     * step.
     */
    private void updateEvent() {
        HistoricEvent event = findRandomEvent();
        eventPetitMalin = event;
        title = event.title;
        description = event.description;
        wikipedia = event.wikilink;
    	mEventDisplay.setText(title);
        mHintDisplay.setText(event.hint);
        mScoreDisplay.setText(scoreText);
        resultDay = event.day;
        resultMonth = event.month;
        resultYear = event.year;
        difficulte = event.difficulty;
        compteurEvents++;
        mProgressStatus += incrementProgress; 
	    mProgress.setProgress(mProgressStatus);
    }
    
    /**
     * Shows the saved event again without touching the counters or progress; eventPetitMalin must
     * have been set by an earlier updateEvent.
     */
    private void updateEventPetitMalin() {
    HistoricEvent event = eventPetitMalin;
    title = event.title;
    description = event.description;
    wikipedia = event.wikilink;
    mEventDisplay.setText(title);
    mHintDisplay.setText(event.hint);
    mScoreDisplay.setText(scoreText);
    resultDay = event.day;
    resultMonth = event.month;
    resultYear = event.year;
    difficulte = event.difficulty; 
    }
}
