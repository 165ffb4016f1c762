/*
 * Holds what was captured for one form widget: id, text, name, hint, location, action, ranking,
 * widget type, size, vertical position, two time values and an image flag. Most String getters
 * turn null into "". setInputType maps an integer code to a readable name through two parallel
 * tables, and compareTo lets lists of these be sorted by timeLength.
 */
package soltara.entity;

public class FormWidgetData implements Comparable<FormWidgetData>{
	private String idStr;
	private String inputText;
	private String inputName;
	private long timeLength;
	private long time;
	private String hint;  //提示信息
	private String inputType;
	private String widgetLocation;
	private String action;
	private String ranking;
	private String widgetType;
	private int viewWidth;
	private int viewHeight;
	private int positionY;
	private boolean isappimg=false;
	// Android InputType values (class | flags/variation), then widget codes 102-109; same order as inputTypeStr
	private int[] inputTypeInt={0,1,4097,8193,16385,32769,65537,131073,262145,524289,
			17,33,49,65,81,97,113,129,145,161,177,193,209,225,
			2,4098,8194,18,3,4,20,36,
			102,103,104,105,106,107,108,109
			};
	/**
	 * Kept in step with inputTypeInt: both hold 40 entries, and each name sits at the same index
	 * as its code, so changing one table without the other shifts every later mapping.
	 */
	private String[] inputTypeStr={"none","text","textCapCharacters","textCapWords", //0,1,2,3,
			"textCapSentences","textAutoCorrect","textAutoComplete","textMultiLine","textImeMultiLine", //4,5,6,7,8,
			"textNoSuggestions","textUri","textEmailAddress","textEmailSubject","textShortMessage", //9,10,11,12,13,
			"textLongMessage","textPersonName","textPostalAddress","textPassword","textVisiblePassword", //14,15,16,17,18,
			 "textWebEditText","textFilter","textPhonetic","textWebEmailAddress","textWebPassword",//19,20,21,22,23,
			"number", "numberSigned",  "numberDecimal", "numberPassword", "phone",//24,25,26,27,28
			 "datetime", "date", "time","Button","CheckBox","RadioButton","ToggleButton",//29,30,31,32,33,34,35
			 "ImageView","ImageButton","TextView","ViewGroup"};//36,37,38,39
	public FormWidgetData() {
	}
	
	public boolean isIsappimg() {
		return isappimg;
	}

	public void setIsappimg(boolean isappimg) {
		this.isappimg = isappimg;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}

	public String getRanking() {
		// Null becomes an empty string so callers can compare or concatenate without a null check;
		// every other String getter here follows the same rule except getHint.
		if (ranking==null) {
			return "";
		}else{
			return ranking;
		}
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getWidgetType() {
		if (widgetType==null) {
			return "";
		}else{
			return widgetType;
		}
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}

	public String getIdStr() {
		if (idStr==null) {
			return "";
		}else{
			return idStr;
		}
	}


	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}




	public String getInputName() {
		if (inputName==null) {
			return "";
		}else{
			return inputName;
		}
	}


	public void setInputName(String inputName) {
		this.inputName = inputName;
	}


	public String getInputText() {
		if (inputText==null) {
			return "";
		}else{
			return inputText;
		}
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
	}


	public long getTimeLength() {
		return timeLength;
	}



	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
	}



	public long getTime() {
		return time;
	}



	public void setTime(long time) {
		this.time = time;
	}


	/**
	 * Returns the field as stored, so this can be null if setHint was never called.
	 */
	public String getHint() {
		return hint;
	}



	public void setHint(String hint) {
		this.hint = hint;
	}



	public String getInputType() {
		if (inputType==null) {
			return "";
		}else{
			return inputType;
		}
		
	}



	/**
	 * Scans every entry of inputTypeInt and stores the name at the matching index: 129 is found at
	 * index 17 and gives "textPassword", and 102 at index 32 gives "Button". The codes are
	 * distinct, so at most one entry matches. An unknown code leaves the previous name in place,
	 * which reads as "" from the getter if none was ever set.
	 */
	public void setInputType(int inputType) {
		for (int i = 0; i < inputTypeInt.length; i++) {
			if (inputType==inputTypeInt[i]) {
				this.inputType=inputTypeStr[i];
			}
		}
		
	}

	public String getWidgetLocation() {
		if (widgetLocation==null) {
			return "";
		}else{
			return widgetLocation;
		}
	}

	public void setWidgetLocation(String widgetLocation) {
		this.widgetLocation = widgetLocation;
	}

	public String getAction() {
		if (action==null) {
			return "";
		}else{
			return action;
		}
	}



	public void setAction(String action) {
		this.action = action;
	}



	@Override
	public int compareTo(FormWidgetData another) {
		// Sorts by timeLength ascending, using the difference cast to int: 300 against 1200 gives
		// -900, so the 300 entry comes first. time is not consulted.
		return (int) (this.getTimeLength()-another.getTimeLength());
	}


}
