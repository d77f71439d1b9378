package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

public class Subtract extends ArithmeticObject
{
	DataObject	minuend;
	DataObject	subtrahend;

	// create our log
	logger log = new logger();

	private void setMinuend (DataObject minuend)
	{
		this.minuend=minuend;
	}
	private void setSubtrahend (DataObject subtrahend)
	{
		this.subtrahend=subtrahend;
	}

	public Vector doGet() {
		Vector leftList = minuend.doGetFlat();
		Vector rightList = subtrahend.doGetFlat();
		String[] left = new String[leftList.size()];
		String[] right = new String[rightList.size()];
		// copy the values as strings for parsing
		for (int k=0; k<left.length; k++)
		{
			left[k] = String.valueOf(leftList.elementAt(k));
		}
		for (int k=0; k<right.length; k++)
		{
			right[k] = String.valueOf(rightList.elementAt(k));
		}

		int length = Math.max(right.length,left.length);
		Vector results = new Vector();
		double leftResult = 0;
		double rightResult = 0;
		for (int j=0; j<length; j++)
		{
			// get the results of each object
			// check for numeric values
			try {
				leftResult = new Double(left[Math.min(left.length-1,j)]).doubleValue();
			}catch(NumberFormatException | ArrayIndexOutOfBoundsException nfe)
			{
				log.error("402006",nfe.toString());
				leftResult = 0.0;
			}
			try {
				rightResult = new Double(right[Math.min(right.length-1,j)]).doubleValue();
			}catch(NumberFormatException | ArrayIndexOutOfBoundsException nfe)
			{
				log.error("402007",nfe.toString());
				rightResult = 0.0;
			}
			// subtract them, unparsable values and empty operands count as zero
			results.addElement(new Double(leftResult-rightResult).toString());
		}

		return doEnumeration(doPrecision(results));
	}
	public String doPost(int requestID)
	{
		return new String("");
	}
	public void compose(datapresentationlist track)
	{
		datapresentationlist local;

		// check to see that the arguments are correct
		if ((local=track.getSub()) == null )
		{
			// we are missing the subtract arguments
			log.debug("501001","Subtract");
			return;
		}
		if (track.getNext()!= null)
		{
			// we have too meany subtraction arguments
			log.debug("501002","Subtract");
			return;
		}
		track.setSub(null);
		// decode the objects
		while (local.getNext()!=null)
		{
			datapresentationlist temp = local.getNext();
			if (local.getDataObject() instanceof Subtrahend)
			{
				Subtrahend tempObj = (Subtrahend)local.getDataObject();
				setSubtrahend(tempObj.getValue());
			}else if (local.getDataObject() instanceof Minuend)
			{
				Minuend tempObj = (Minuend)local.getDataObject();
				setMinuend(tempObj.getValue());
			}else if (local.getDataObject() != null)
			{
				// we have an unknown data object
				log.debug("501003","Subtract");
			}
			local.setSub(null);
			local.setNext(null);
			local = temp;
		}
	}
}
