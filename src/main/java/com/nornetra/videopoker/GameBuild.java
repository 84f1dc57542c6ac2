package com.nornetra.videopoker;

/**
 * Per-device build settings; the constructor applies shared defaults first, then the switch
 * overrides only the fields each device differs in.
 */
public class GameBuild {

public final static int PC = 0;
public final static int genericAndroid = 1;
public final static int fireTV = 2;
public final static int OUYAdevice = 3;
public final static int AmazonDevice = 4;
public final static int SamsungDevice = 5;
public final static int NookDevice = 6;
public final static int debugdevice = 99;

/**
 * Holds the device id passed in; an id with no matching case keeps every default.
 */
public int mydevice;

public boolean gamecircle;
public boolean googleplus;
public boolean moregames;
public boolean forcecursor;
public boolean overscan;
public boolean freechips;
public boolean ads;
public String preferencesname = "videopoker";

//setup for gamepad and remote
public long startermoney;    //the amount of money the user starts off with
/**
 * Defaults 96 and 97 are used by every device except PC, which uses 0 and 1.
 */
public int buttoncode;       //button code to use - to activate button
public int backbuttoncode;   //button code to use - to go back to previous screen
public int horaxis;		 //this is the axis number used to detect horizontal movement - of the analog sticks
public int veraxis;		 //this is the axis number used to detect vertical movement - of the analog sticks
public int stickhoraxis;		 //this is the axis number used to detect horizontal movement - of the whole gamepad
public int stickveraxis;		 //this is the axis number used to detect Vertical movement - of the whole gamepad

public GameBuild(int ldevice)
{

	mydevice = ldevice;

	//set defaults here
	googleplus = true;
	gamecircle = false;
	moregames = true;
	forcecursor = false;
	overscan = false;
	freechips = true;
	ads = true;
	startermoney = 5000;
	buttoncode = 96;
	backbuttoncode = 97;
	horaxis = 6;
	veraxis = 7;
	stickhoraxis = 0;
	stickveraxis = 1;
	
	
	switch (ldevice)
	{		
		// PC changes only the input codes; flags such as ads and googleplus keep their defaults.
		case PC:
			buttoncode = 0;
			backbuttoncode = 1;
			horaxis = 6;
			veraxis = 7;
			stickhoraxis = 0;
			stickveraxis = 1;
			break;
		case genericAndroid:
			googleplus = true;
			gamecircle = false;
			moregames = true;
			forcecursor = false;
			overscan = false;
			ads = true;
			break;
		case fireTV:
			googleplus = false;
			gamecircle = true;
			moregames = false;
			freechips = false;
			forcecursor = true;
			overscan = true;
			ads = false;
			buttoncode = 96;
			backbuttoncode = 97;
			horaxis = 6;
			veraxis = 7;
			stickhoraxis = 0;
			stickveraxis = 1;
			break;
		// gamecircle is not set here, so OUYA keeps the default false.
		case OUYAdevice:
			googleplus = false;
			moregames = false;
			forcecursor = true;
			overscan = true;
			ads = false;
			freechips = false;
			buttoncode = 96; 
			backbuttoncode = 97;
			horaxis = 6;
			veraxis = 7;
			stickhoraxis = 0;
			stickveraxis = 1;
			break;
		// overscan and freechips are not set here, so an Amazon device keeps false and true.
		case AmazonDevice:
			googleplus = false;
			gamecircle = true;
			moregames = true;
			forcecursor = false;
			ads = true;
			buttoncode = 96; 
			backbuttoncode = 97;
			horaxis = 6;
			veraxis = 7;
			stickhoraxis = 0;
			stickveraxis = 1;
			break;	
		case SamsungDevice:
			freechips = false;
			gamecircle = false;
			googleplus = true;
			moregames = true;
			forcecursor = false;
			overscan = false;
			ads = false;
			break;
		case NookDevice:
			freechips = false;
			googleplus = false;
			gamecircle = false;
			moregames = false;
			forcecursor = false;
			overscan = false;
			ads = false;
			break;
		case debugdevice:
			googleplus = false;
			gamecircle = false;
			moregames = true;
			forcecursor = false;
			overscan = false;
			ads = true;
			break;
	}
}

}
