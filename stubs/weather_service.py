"""Stand-in for the weather service at R.string.service_weather_base."""
import http.server, json, urllib.parse

# lat, lon, temperature, high, low in Celsius, description
PLACES = {'London': (51.5, 0, 11, 13, 6, 'rain'), 'Paris': (48.9, 2.4, 14, 17, 8, 'sun'), 'Tokyo': (35.7, 139.7, 20, 23, 15, 'clouds')}


class Handler(http.server.BaseHTTPRequestHandler):
	def do_GET(self):
		path, _, query = self.path.partition('?')
		q = dict(urllib.parse.parse_qsl(query))
		place = q['q'].title() if 'q' in q else min(PLACES, key=lambda p: (PLACES[p][0] - float(q['lat'])) ** 2 + (PLACES[p][1] - float(q['lon'])) ** 2)
		if place not in PLACES:
			return self.send_error(404)
		temp, high, low = (c * 1.8 + 32 if q['units'] == 'imperial' else c for c in PLACES[place][2:5])
		self.send_response(200)
		self.end_headers()
		answer = dict(high=high, low=low) if path == '/forecast' else dict(temp=temp)
		self.wfile.write(json.dumps(dict(answer, name=place, description=PLACES[place][5])).encode())


http.server.ThreadingHTTPServer(('127.0.0.1', 8089), Handler).serve_forever()
