/*
 * Holds saved progress and turns it into and out of a pipe-separated string:
 * money|level|experience|flag|, where flag 0 means ads are shown. resolveConflict merges two saves
 * by keeping the larger of each counter, and it keeps ads off if either save has them off.
 */
package com.nornetra.videopoker;

public class SaveVars {
	
	public long totalmoney;
	public int level;
	public long experience;
	public boolean showads;
	
	public SaveVars(){
	
	}
	
	public void fromGString(String ginput){
		// split drops the trailing empty field, so the trailing pipe still gives four parts. Fewer
		// parts throw ArrayIndexOutOfBoundsException, and non-numeric values throw
		// NumberFormatException.
		String gsarray[]=ginput.split("\\|");
		
		System.out.println(ginput);
		
		 int i=0;
		 totalmoney=Long.parseLong(gsarray[i++]);
		 level=Integer.parseInt(gsarray[i++]);
		 experience=Long.parseLong(gsarray[i++]);
		 
		 String tempstring=gsarray[i++];
		 
		 // Only the first character is checked, and anything other than '0' turns ads off; an
		 // empty field throws StringIndexOutOfBoundsException.
		 if (tempstring.charAt(0)=='0'){
			 showads=true;
		 }else{
			 showads=false;
		 }
	}
	
	public String toGString(){
		String gstring=totalmoney+"|";
		gstring+=level+"|";
		gstring+=experience+"|";
		if (showads){
			gstring+="0|";
		}else{
			gstring+="1|";
		}
		return gstring;
	}
	
	public void resolveConflict(SaveVars other){
		if (other.totalmoney>totalmoney){
			totalmoney=other.totalmoney;
		}
		
		if (other.level>level){
			level=other.level;
		}
		
		if (other.experience>experience){
			experience=other.experience;
		}
		
		if (other.showads==false){
			showads=false;
		}
	}

	public void printData(){
		System.out.println("totalmoney : "+totalmoney);
		System.out.println("level : "+level);
		System.out.println("experience : "+experience);
		System.out.println("showads : "+showads);
	}

}
