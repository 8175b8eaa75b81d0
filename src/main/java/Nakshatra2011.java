/*
 * Runs a festival event guide on a MIDP phone. A fixed table of events fills three category lists
 * and a date list, and each selection leads to a form showing one event's details. The constructor
 * builds every screen, makes this object the listener on all of them and writes each event row
 * into a record store. startApp fills the lists once, then shows a splash form before the main
 * menu. commandAction handles all input, using the current screen to decide what a select or Back
 * means; it adds Back to a screen as it opens and removes it on leaving.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Nakshatra2011 extends MIDlet implements CommandListener
{
 /**
  * Splash picture loaded from the JAR; it stays null if loading fails, since the constructor
  * swallows the exception.
  */
 private Image image;
 private ImageItem imageitem;
private Display display;
/**
 * Holds the most recent error as a warning Alert built from the exception text; the shown code
 * only assigns it.
 */
private Alert alert;
private Command exit;
private Command back; 
/**
 * form is shared by the splash, Council Members and About screens, and deleteAll clears it before
 * each reuse; the other four forms each show one event's details.
 */
Form form,form_cult,form_tech,form_sports,form_date;
/**
 * Opened in the constructor and closed in destroyApp; it stays null if opening fails.
 */
private RecordStore recordstore = null;
/**
 * list_date is refilled with the events of whichever date was picked in datewise.
 */
List list,cultural,technical,sports,datewise,list_date;
/**
 * Each row holds category, name, contact, time, date, venue and description at indexes 0 to 6.
 * initialize needs index 0 to be exactly Cultural, Technical or Sports, and the date lookup
 * compares index 4 with the five datewise entries. There are 42 rows: 20 Cultural, 8 Sports and 14
 * Technical.
 */
String events[][]={{"Cultural","Inaugration","","6 pm to 7pm","23rd Feb","Main Stage","Inaugration Of the Nakshatra Festival"},
	{"Cultural","Solo Dancing","Aaron 5550100001 / Bella 5550100002","7pm to 8pm","23rd Feb","Main Stage","Solo Dancing Competition"},
	{"Cultural","Guest Dance","","8pm to 8:30pm","23rd Feb","Main Stage","Performance by a celebrity Dancer"},
	{"Cultural","DJ Tandav","Carl 5550100003","8:30pm to 9.30pm","23rd Feb","Main Stage","Participants will get to operate the DJ console"},
	{"Cultural","Rangoli Competition","Dana 5550100004","10am to 11am","24th Feb","For venue ask event head","Rangoli making competition"},
	{"Cultural","Face moods","Erin 5550100005","12pm to 2pm","24th Feb","For venue ask event head","Face Painting Competition"},
	{"Cultural","Guitar Workshop","","3pm to 5pm","24th Feb","For details ask CS","Free guitar lessons from a pro guitarist"},
	{"Cultural","Singing","Frank 5550100006","4pm to 5pm","24th Feb","Main Stage","Singing Competition"},
	{"Cultural","Rock Emporium","Gavin 5550100007 / Hugo 5550100008","5pm to 6.30pm","24th Feb","Main Stage","Watch some top rock bands showcase their mettle and take away a cool cash prize "},
	{"Cultural","Guest Band Performance","","6.30pm to 7.30pm","24th Feb","Main Stage","Watch 'Rusty Mystery' perform live "},
	{"Cultural","In Vogue","Ian Lowe 5550100009 / Julia 5550100010","7.30pm to 9.30pm","24th Feb","Main Stage","Watch the models scorch the ramp"},
	{"Cultural","Bajao","","9.30pm to 10pm","24th Feb","Main Stage","Dance to the DJ beat"},
	{"Cultural","Photography","Kate 5550100011 / Liam 5550100012","11am to 6pm","25th Feb","For venue ask event head","Theme based photography competition. Theme will be given on the spot."},
	{"Cultural","Graffiti","Max 5550100013","10am to 11am","25th Feb","For venue ask event head","Scribble/Draw a message/picture to share your idea with the world. Get your own colors."},
	{"Cultural","Ink Art","Gavin 5550100007","11am to 12pm","25th Feb","For venue ask event head","Make a Tatoo"},
	{"Cultural","Mehendi","Nora 5550100014","12pm to 1pm","25th Feb","For venue ask event head","Mehendi drawing competition"},
	{"Cultural","Drama","Oscar 5550100015","4pm to 5pm","25th Feb","Main stage","Witness some fine acting live on stage"},
	{"Cultural","Group Dance","Aaron 5550100001 / Bella 5550100002","5pm to 7pm","25th Feb","Main stage","Group Dance competition"},
	{"Cultural","Celebrity Singer","","7pm to 9pm","25th Feb","Main Stage","Performance by a very famous band 'ARTH'"},
	{"Cultural","Closing Ceremony","","9pm to 10pm","25th Feb","Main Stage","Closing Ceremony for Nakshatra 2011"},
	{"Sports","Cricket","Paul 5550100016","","22nd Feb","Rajiv Gandhi Stadium, CBD","Cricket Tournament"},
	{"Sports","Football","Quinn 5550100017 / Max 5550100013","","22nd Feb","Green Fingers School,near Shilp Chowk,Kharghar","Football Tournament"},
	{"Sports","Throwball(girls)","Rosa 5550100018","","22nd Feb","Besides College Canteen","Throwball Tournament"},
	{"Sports","Box Cricket(girls)","Rosa 5550100018","","22nd Feb","Ask event head for venue","Box Cricket Tournament"},
	{"Sports","Chess","Sam 5550100019","","22nd Feb","College Gymkhana","Chess Tournament"},
	{"Sports","Carrom","Sam 5550100019","","22nd Feb","College Gymkhana","Carrom Tournament"},
	{"Sports","Table Tennis","Tara 5550100020","","22nd Feb","Ask event head for venue","Table Tennis Tournament"},
	{"Sports","Badminton","Contact Sports Secretary for all details","","22nd Feb","Badminton Court","Badminton Tournament"},
	{"Technical","Counter Strike","Victor 5550100021","10 am","21st Feb","Computer Center","Lan Gaming Event"},
	{"Technical","Cricket","Victor 5550100021","10 am","21st Feb","Computer Center","Lan Gaming Event"},
	{"Technical","NFS Most Wanted","Victor 5550100021","10 am","21st Feb","Computer Center","Lan Gaming Event"},
	{"Technical","FIFA","Victor 5550100021","10 am","21st Feb","Computer Center","Lan Gaming Event"},
	{"Technical","DOTA","Victor 5550100021","10 am","21st Feb","Computer Center","Lan Gaming Event"},
	{"Technical","Web Designing","Wade 5550100022","11 am","21st Feb","Computer Center","Design a Website"},
	{"Technical","Crack the Aptitude","Julia 5550100010","12 pm","21st Feb","Seminar Hall (Tentatively)","Crack a Mock Aptitude"},
	{"Technical","Robotics","Xavier 5550100023 / 5550100024","11 am","21st Feb","College Entrance (Tentatively)","Participate in various Robotic Events"},
	{"Technical","Junkyard Wars","Yara 5550100025","11 am","24th Feb","Call the event head for details","Make something out of junk"},
	{"Technical","Treasure Hunt","Ian 5550100026","11 am","24th Feb","Call the event head for details","Find a hidden treasure"},
	{"Technical","Technical Quiz","Ian Marsh 5550100027","12 pm","24th Feb","Call the event head for details","Answer questions correctly to win the quiz"},
	{"Technical","Debate","Max R 5550100028","1 pm","24th Feb","Call the event head for details","3 members/Debate team"},
	{"Technical","Poster Designing","Zack 5550100029","11 am","25th Feb","Call the event head for details","Design an attractive poster"},
	{"Technical","Logic Hunt","Call TS for details on this event","1 pm","25th Feb","","Geeks! show off your coding skills"},
};


	

public Nakshatra2011() { 

// Image.createImage throws if the resource is missing or unreadable; the empty catch leaves image
// and imageitem null.
try{
	image = Image.createImage("/splashscreen.png");
	imageitem = new ImageItem(null, image, ImageItem.LAYOUT_DEFAULT, null);
	
	
}
catch(Exception error){}

      	
       	 exit = new Command("Exit", Command.EXIT, 1);
       	 back = new Command("Back", Command.BACK,1);
       
       	 // IMPLICIT lists report a pick through commandAction as List.SELECT_COMMAND, and the
       	 // other lists below rely on the same path.
       	 list = new List("Menu:", Choice.IMPLICIT);
       	 list.append("Cultural", null);
       	 list.append("Technical", null);
       	 list.append("Sports", null);
       	 list.append("Date Wise", null);
       	 list.append("Council Members", null);
       	 list.append("About", null);


       	 // The main menu gets only Exit; Back is added to the other screens only while they are
       	 // current.
       	 list.addCommand(exit);

        list.setCommandListener(this);
       
        cultural = new List("Cultural", Choice.IMPLICIT);
	
	
	cultural.addCommand(exit);
	cultural.setCommandListener(this);
       

        technical = new List("Technical", Choice.IMPLICIT);
	
	
	technical.addCommand(exit);
	technical.setCommandListener(this);


       	 sports = new List("Sports", Choice.IMPLICIT);
	
	
	sports.addCommand(exit);
	sports.setCommandListener(this);
  

	datewise= new List("Date Wise",Choice.IMPLICIT);
	
	
	datewise.addCommand(exit);
	datewise.setCommandListener(this);

	
	list_date= new List("",Choice.IMPLICIT);
	
	
	list_date.addCommand(exit);
	list_date.setCommandListener(this);
	// The placeholder keeps list_date non-empty, so commandAction can read the string at its
	// selected index before any date has been chosen.
	list_date.append("", null);




        form_cult = new Form("Event Information");
        form_cult.addCommand(exit);
        form_cult.setCommandListener(this);

	 form_tech = new Form("Event Information");
        form_tech.addCommand(exit);
        form_tech.setCommandListener(this);

	 form_sports = new Form("Event Information");
        form_sports.addCommand(exit);
        form_sports.setCommandListener(this);

	 form_date= new Form("Event Information");
        form_date.addCommand(exit);
        form_date.setCommandListener(this);


	form = new Form("Information");
        form.addCommand(exit);
        form.setCommandListener(this);


        // Display.getDisplay needs this MIDlet, so it is fetched here and reused for every screen
        // change.
        display = Display.getDisplay(this);

	try{
	
		// The true flag creates the store if it does not already exist.
		recordstore= RecordStore.openRecordStore("myRecordStore",true);
		
	  
	}
	catch(Exception error){

		// If this catch runs, recordstore is still null, so the addRecord below throws and the
		// next catch handles it.
		alert = new Alert("Error Creating",error.toString(),null,AlertType.WARNING);
	}


		try  {
            		ByteArrayOutputStream output = new ByteArrayOutputStream();
            		DataOutputStream outputData   = new DataOutputStream(output);
    	
	
            		// Writes one record per event row; for 42 rows that is 42 records, each the
            		// seven fields of one row in order.
            		for(int i = 0; i < events.length; i++ ) {
				
                		for(int j = 0; j < events[i].length; j++) {
				
                    			// writeUTF prefixes each string with a two-byte length, so the
                    			// seven fields can be read back with readUTF in the same order.
                    			outputData.writeUTF(events[i][j]);
					
                		}
			// Flush before toByteArray so that all bytes written through the data stream have
			// reached the byte buffer.
			outputData.flush();
			byte[] record = output.toByteArray();
			recordstore.addRecord(record, 0, record.length);
			// Clears the buffer so the next record holds only the next row rather than every row
			// so far.
			output.reset();
		}
		output.close();
		outputData.close();

		
	}
  
         	catch(Exception error) {  

			alert = new Alert("Error Casdsreating",error.toString(),null,AlertType.WARNING);
		}

    }
    

    /**
     * Fills the date and category lists from the events table; startApp calls it only while
     * datewise is still empty, so the entries are not appended twice.
     */
    public void initialize() {

	try{

	datewise.append("21st Feb",null);
	datewise.append("22nd Feb",null);
	datewise.append("23rd Feb",null);
	datewise.append("24th Feb",null);
	datewise.append("25th Feb",null);

		// Rows are appended in table order, so each category list keeps the table's order; a row
		// whose category matches none of the three is left out.
		for (int count=0;count<events.length;count++){
		
			if(events[count][0].equals("Cultural")){
			
				cultural.append(events[count][1],null);
			}
			else if(events[count][0].equals("Technical")){
			
				technical.append(events[count][1],null);
			}
			else if(events[count][0].equals("Sports")){
			
				sports.append(events[count][1],null);
			}
					
		  }
	}
 	  catch(Exception error){
		
	
		alert= new Alert("Error working",error.toString(),null,AlertType.WARNING);
	}
	
}
    /**
     * Shows the splash image on the shared form, then switches to the main menu. startApp runs again
     * when the app resumes after pauseApp; then the lists are already filled and the screen left at
     * the pause stays up.
     */
    public void startApp() {
	if(datewise.size()>0){
		return;
	}
	initialize();

	 // If image failed to load, imageitem is null here.
	 form.append(imageitem);
	 display.setCurrent(form);
	// busy-wait so the splash screen stays up for a while
  	for(int c=0;c<65000;c++){   
		
		for(int x=0; x<420; x++) {
		
		} 
	}
	display.setCurrent(list);

     }

    /**
     * No state is saved on pause; startApp's early return then keeps the current screen.
     */
    public void pauseApp() {
    }
   
    public void destroyApp(boolean unconditional) {
	try{
		// Throws if recordstore is null, and the catch below then stores the error in alert.
		recordstore.closeRecordStore();
	}
	catch(Exception error){

		alert = new Alert("Error Closing",error.toString(),null,AlertType.WARNING);
	}
    }
    
    /**
     * Handles every screen, since each one registers this object as its listener; the result
     * depends on which command arrived and which screen is current.
     */
    public void commandAction(Command command, Displayable displayable) {
	
         if (command == List.SELECT_COMMAND)
		{
			// Selected strings are read from all six lists on every select, whichever list raised
			// it; their selected indexes stay valid because each list is non-empty.
			String selection=list.getString(list.getSelectedIndex()); 		
			String cult_select=cultural.getString(cultural.getSelectedIndex());
			String tech_select=technical.getString(technical.getSelectedIndex());
			String sports_select=sports.getString(sports.getSelectedIndex());
			String date_select=datewise.getString(datewise.getSelectedIndex());
			String list_date_select=list_date.getString(list_date.getSelectedIndex());
			
			
				 // Runs on each select, because selection always holds the main menu's choice,
				 // even when the select came from a sub-list.
				 if(selection.equals("Cultural"))
				 {
				
					display.setCurrent(cultural);
					cultural.addCommand(back); 
					
				  }

				 else if(selection.equals("Technical"))
				 {		
					
					display.setCurrent(technical);
					technical.addCommand(back); 

				}

				 else if(selection.equals("Sports"))
				 {		
					
					display.setCurrent(sports);
					sports.addCommand(back); 
				}

				 else if(selection.equals("Date Wise"))
				 {		
					
					display.setCurrent(datewise);
					datewise.addCommand(back); 
				}


				 else if(selection.equals("Council Members"))
				 {
					String council = "Carl Hughes (GS) :5550100003"+ "\n\n" +
						"Sam Turner (TS) :5550100019"+ "\n\n" +
						"Frank Moore (CS) :5550100006"+ "\n\n" +
						"Paul (SS) :5550100016  ";
						
					form.addCommand(back);
					form.deleteAll();
					form.append(council);
					display.setCurrent(form);				
				}

				 else if(selection.equals("About"))
				 {
					String developer = "Application developed by: Max Porter "+ "\n\n\n" +
							"Contact: 5550100013 "+"\n\n\n" +
							"Email: max.porter@mail.example"+ "\n\n" +
							"Version 1.0";
					form.addCommand(back);
					form.deleteAll();
					form.append(developer);
					display.setCurrent(form);	
					selection="";				
				}
				 // This block and the ones after it act only when the current screen is their
				 // list, so they run after the menu branch, which may already have changed the
				 // current screen.
				 if((cult_select!= null) && (display.getCurrent()==cultural))
				 {

					for(int count=0;count<events.length;count++)
					{
						// == compares references; it holds when the list returns the same String
						// object that initialize appended from this row.
						if(events[count][1]==cult_select)
						  {	
							form_cult.addCommand(back);
							form_cult.deleteAll();
							form_cult.append(
								events[count][0]+"\n\n"+ 
								events[count][1]+"\n\n"+
								events[count][2]+"\n\n"+
								events[count][3]+"\n\n"+
								events[count][4]+"\n\n"+ 
								events[count][5]+"\n\n"+ 
								events[count][6]
							);
							display.setCurrent(form_cult);
							break;
						   }
						
					
					}
					cult_select=null;
				}
				 if((tech_select!= null) && (display.getCurrent()==technical))
				 {

					for(int count=0;count<events.length;count++)
					{
						// Identical string literals in one class are the same object, so Cricket
						// in the Sports row and the Technical row are equal under ==; the category
						// check keeps the Sports row, which comes first, from matching here.
						if(events[count][0].equals("Technical") && events[count][1]==tech_select)
						  {	
							form_tech.addCommand(back);
							form_tech.deleteAll();
							form_tech.append(
								events[count][0]+"\n\n"+ 
								events[count][1]+"\n\n"+
								events[count][2]+"\n\n"+
								events[count][3]+"\n\n"+
								events[count][4]+"\n\n"+ 
								events[count][5]+"\n\n"+ 
								events[count][6]
							);
							display.setCurrent(form_tech);
							break;
						   }
						
					
					}
					tech_select=null;
				}
				if((sports_select!= null) && (display.getCurrent()==sports))
				 {
					form_sports.addCommand(back);

				for(int count=0;count<events.length;count++)
					{
						// Without a category check the first row in table order wins; for Cricket
						// that is the Sports row, which comes before the Technical one.
						if(events[count][1]==sports_select)
						  {				
							form_sports.deleteAll();
							form_sports.append(
								events[count][0]+"\n\n"+ 
								events[count][1]+"\n\n"+
								events[count][2]+"\n\n"+
								events[count][3]+"\n\n"+
								events[count][4]+"\n\n"+ 
								events[count][5]+"\n\n"+ 
								events[count][6]
							);
							display.setCurrent(form_sports);
							break;
						   }
						
					   }
					sports_select=null;
				}

				 if((date_select!= null) && (display.getCurrent()==datewise))
				 {
					list_date.addCommand(back);
					// Removes the placeholder or the previous date's events before appending the
					// events for the chosen date.
					list_date.deleteAll();

					for(int count=0;count<events.length;count++)
					{
						if(events[count][4]==date_select)
						{
							list_date.append(events[count][1],null);
						}
					
					}
					display.setCurrent(list_date);
					date_select=null;
					// Clearing this stops the block below from running in the same call, so
					// opening a date shows its list and not an event form.
					list_date_select=null;
				}

				 if((list_date_select!= null) && (display.getCurrent()==list_date))
				 {
					
					form_date.addCommand(back);
					form_date.deleteAll();
					for(int count=0;count<events.length;count++)
					  {
						// The date check keeps an event with the same name on another date from
						// matching, such as Cricket on 21st Feb and on 22nd Feb.
						if(events[count][1]==list_date_select && events[count][4]==date_select)
						{
							form_date.append(
								events[count][0]+"\n\n"+ 
								events[count][1]+"\n\n"+
								events[count][2]+"\n\n"+
								events[count][3]+"\n\n"+
								events[count][4]+"\n\n"+ 
								events[count][5]+"\n\n"+ 
								events[count][6]
							);
							display.setCurrent(form_date);
							break;
						}
					
					 }
					list_date_select=null;
				}
				
		}



   
	  
	    if(command == exit) {
      		
	  // Closes the record store before notifyDestroyed ends the MIDlet.
	  destroyApp(false);
	  notifyDestroyed();
	    }
	    if(command==back){

		// Each screen Back leads to is tested before the screen that leads to it, so one Back
		// press moves up exactly one level; for example form_date goes to list_date, and the
		// list_date test above has already been passed.
		if(display.getCurrent()== cultural){
			
			display.setCurrent(list);
			cultural.removeCommand(back);
		}
		
		if(display.getCurrent()== technical){
			
			display.setCurrent(list);
			technical.removeCommand(back);
		}

		if(display.getCurrent()== sports){
			
			display.setCurrent(list);
			sports.removeCommand(back);
		}

		if(display.getCurrent()== datewise){
			
			display.setCurrent(list);
			datewise.removeCommand(back);
		}

		if(display.getCurrent()== form_cult){
			
			display.setCurrent(cultural);
			form_cult.removeCommand(back);
		}
		if(display.getCurrent()== form_tech){
			
			display.setCurrent(technical);
			form_tech.removeCommand(back);
		}
		if(display.getCurrent()== form_sports){
			
			display.setCurrent(sports);
			form_sports.removeCommand(back);
		}
		if(display.getCurrent()== form){
			
			display.setCurrent(list);
			form.removeCommand(back);
		}
		if(display.getCurrent()== list_date){
			
			display.setCurrent(datewise);
			list_date.removeCommand(back);
		}

			// Coming last lets list_date, newly made current here, not be sent back to datewise in
			// the same call.
			if(display.getCurrent()== form_date){
			
			display.setCurrent(list_date);
			form_date.removeCommand(back);
		}

	    }
    }
}
