// Stand-in for S-PLUS's Java client (not served by any registry): an empty factory.
package com.insightful.splus;

public class ClientObjectFactoryImpl {}
