/*
 * Appends key-value pairs into one delimited string, which getUserPro returns.
 */
package soltara.entity;

public class UserSet {
	private String userPro="";
	
public void put(String key,String value){
	userPro=userPro+"||userset::"+key+"::"+value+"::endstr";
	}
public String getUserPro(){
	return userPro;
}
}
