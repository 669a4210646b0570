/*
 * Declares an empty public service class with no fields or methods.
 */
package com.beltezo.sms.core.service;

public class ViewService {

}
